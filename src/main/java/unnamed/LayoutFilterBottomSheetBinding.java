/*
 * Gives typed access to the filter sheet's header title and filter list. The public constructor
 * collects them with mapBindings into a three-slot array. The private constructor assigns slots 1
 * and 2, clears slot 0's tag, attaches this binding to the root and calls invalidateAll. Both
 * inflate overloads use the layout_filter_bottom_sheet id.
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

/**
 * Binding of layout_filter_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutFilterBottomSheetBinding extends PlainBinding {
  /**
   * header_title maps to slot 1 and rcv_filters to slot 2, matching the casts to TextView and
   * RecyclerView below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header_title, 1);
    sViewsWithIds.put(R.id.rcv_filters, 2);
  }

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView rcvFilters;

  public LayoutFilterBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LayoutFilterBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.headerTitle = (TextView) bindings[1];
    this.rcvFilters = (RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_filter_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }
}
