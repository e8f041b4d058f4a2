/*
 * Gives typed access to the markdown help sheet's three tag labels: bold, italic and spoiler. The
 * public constructor lets mapBindings place them in slots 1 to 3 of a four-slot array. The private
 * constructor casts each one to TextView, clears slot 0's tag, stores this binding on the root and
 * calls invalidateAll. The inflate methods build it from
 * layout_markdown_tag_supported_bottom_sheet.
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

/**
 * Binding of layout_markdown_tag_supported_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutMarkdownTagSupportedBottomSheetBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tag_bold, 1);
    sViewsWithIds.put(R.id.tag_italic, 2);
    sViewsWithIds.put(R.id.tag_spoiler, 3);
  }

  @NonNull
  public final TextView tagBold;

  @NonNull
  public final TextView tagItalic;

  @NonNull
  public final TextView tagSpoiler;

  public LayoutMarkdownTagSupportedBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    // 4 is three mapped labels plus slot 0; raising any value in the map past 3 means raising this
    // count too.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LayoutMarkdownTagSupportedBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tagBold = (TextView) bindings[1];
    this.tagItalic = (TextView) bindings[2];
    this.tagSpoiler = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    // Stores the binding on the root view, so DataBindingUtil.getBinding(root) can return this
    // object later.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutMarkdownTagSupportedBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_markdown_tag_supported_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutMarkdownTagSupportedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
