/*
 * Gives typed access to the playlist sheet's header title, create button and playlist list. The
 * public constructor has mapBindings build a four-slot array. The private one casts slots 1 to 3
 * into fields, clears slot 0's tag, records this binding on the root and calls invalidateAll. The
 * two inflate methods create it from layout_play_list_bottom_sheet.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout_play_list_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutPlayListBottomSheetBinding extends PlainBinding {
  /**
   * Slot 2 holds button_create, which is cast to ImageView below, and slot 3 holds the playlist
   * RecyclerView.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header_title, 1);
    sViewsWithIds.put(R.id.button_create, 2);
    sViewsWithIds.put(R.id.rcv_play_lists, 3);
  }

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView buttonCreate;

  @NonNull
  public final RecyclerView rcvPlayLists;

  public LayoutPlayListBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LayoutPlayListBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.headerTitle = (TextView) bindings[1];
    this.buttonCreate = (ImageView) bindings[2];
    this.rcvPlayLists = (RecyclerView) bindings[3];
    ((View) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutPlayListBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent during inflation.
    return DataBindingUtil.inflate(inflater, R.layout.layout_play_list_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutPlayListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
