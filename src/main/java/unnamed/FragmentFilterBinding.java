/*
 * Binds fragment_filter: a WiWiHeaderLayout header, three TextView selectors for type, category
 * and year, and a RecyclerView of movies. mapBindings fills a six-slot array through the static id
 * table. The private constructor casts slots 1 to 5 into public fields and leaves the root in slot
 * 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belvenex.base.ui.WiWiHeaderLayout;

/**
 * Binding of fragment_filter. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentFilterBinding extends PlainBinding {
  /**
   * Slot numbers here must match the indexes read in the private constructor: header 1, the three
   * selectors 2 to 4, and movies 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.button_type, 2);
    sViewsWithIds.put(R.id.button_category, 3);
    sViewsWithIds.put(R.id.button_year, 4);
    sViewsWithIds.put(R.id.rcv_movies, 5);
  }

  @NonNull
  public final WiWiHeaderLayout header;

  @NonNull
  public final TextView buttonType;

  @NonNull
  public final TextView buttonCategory;

  @NonNull
  public final TextView buttonYear;

  @NonNull
  public final RecyclerView rcvMovies;

  public FragmentFilterBinding(View root, DataBindingComponent bindingComponent) {
    // 6 is the five listed ids plus the root slot.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentFilterBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // header is cast to the app's WiWiHeaderLayout, so the header id in the layout must resolve to
    // that class or a subclass.
    this.header = (WiWiHeaderLayout) bindings[1];
    this.buttonType = (TextView) bindings[2];
    this.buttonCategory = (TextView) bindings[3];
    this.buttonYear = (TextView) bindings[4];
    this.rcvMovies = (RecyclerView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned and setRootTag has attached this binding to the
    // root view.
    invalidateAll();
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_filter, parent, attachToParent);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is returned unattached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }
}
