/*
 * Turns the inflated subtitle bottom sheet into typed fields: a search EditText and the
 * RecyclerView of subtitles. The public constructor finds the views whose ids are listed in
 * sViewsWithIds and puts them into a three-slot array. The private constructor casts each slot
 * into its field and links the binding to the root view. The one-argument inflate creates the view
 * without a parent.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

/**
 * Binding of layout_subtitle_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutSubtitleBottomSheetBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.edt_search, 1);
    sViewsWithIds.put(R.id.rcv_subtitle, 2);
  }

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RecyclerView rcvSubtitle;

  public LayoutSubtitleBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills slot 0 with the root and slots 1 and 2 with the views whose ids map to
    // them. Each view is found once here, not by repeated findViewById calls.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LayoutSubtitleBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Relies on edt_search being an EditText and rcv_subtitle a RecyclerView in the layout; any
    // other class there makes inflation throw ClassCastException.
    this.edtSearch = (EditText) bindings[1];
    this.rcvSubtitle = (RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Requests the first binding pass so the binding starts in a settled state.
    invalidateAll();
  }

  @NonNull
  public static LayoutSubtitleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_subtitle_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutSubtitleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent applies the root's layout_
    // attributes; the caller adds the returned root to its window or container.
    return inflate(inflater, null, false);
  }
}
