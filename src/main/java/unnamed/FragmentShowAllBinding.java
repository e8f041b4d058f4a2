/*
 * Gives typed access to the show-all screen's header and movie list. The public constructor maps
 * the two ids into a three-slot array. The private constructor stores slots 1 and 2, clears slot
 * 0's tag, records this binding on the root and calls invalidateAll.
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
import androidx.recyclerview.widget.RecyclerView;
import com.belvenex.base.ui.WiWiHeaderLayout;

/**
 * Binding of fragment_show_all. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentShowAllBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.rcv_movies, 2);
  }

  @NonNull
  public final WiWiHeaderLayout header;

  @NonNull
  public final RecyclerView rcvMovies;

  public FragmentShowAllBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentShowAllBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 1 must hold a WiWiHeaderLayout; any other view class at R.id.header makes this cast
    // throw ClassCastException.
    this.header = (WiWiHeaderLayout) bindings[1];
    this.rcvMovies = (RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs only after every final field is assigned, so anything it triggers sees the complete
    // binding.
    invalidateAll();
  }

  @NonNull
  public static FragmentShowAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_show_all, parent, attachToParent);
  }

  @NonNull
  public static FragmentShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
