/*
 * Gives typed access to the review filter sheet: four filter option texts, a filters label and an
 * apply button, all of them TextViews. The public constructor lets mapBindings fill a seven-slot
 * array. The private one casts slots 1 to 6 into final fields, clears slot 0's tag, stores this
 * binding on the root and calls invalidateAll. The inflate methods build it from
 * layout_review_filter_bottom_sheet.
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
 * Binding of layout_review_filter_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutReviewFilterBottomSheetBinding extends PlainBinding {
  /**
   * The first to fourth filter texts take slots 1 to 4, filters_text takes slot 5 and btn_apply
   * takes slot 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.first_filter_text, 1);
    sViewsWithIds.put(R.id.second_filter_text, 2);
    sViewsWithIds.put(R.id.third_filter_text, 3);
    sViewsWithIds.put(R.id.fourth_filter_text, 4);
    sViewsWithIds.put(R.id.filters_text, 5);
    sViewsWithIds.put(R.id.btn_apply, 6);
  }

  @NonNull
  public final TextView firstFilterText;

  @NonNull
  public final TextView secondFilterText;

  @NonNull
  public final TextView thirdFilterText;

  @NonNull
  public final TextView fourthFilterText;

  @NonNull
  public final TextView filtersText;

  @NonNull
  public final TextView btnApply;

  public LayoutReviewFilterBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    // 7 is the six mapped ids plus slot 0; every value in sViewsWithIds must stay below it.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private LayoutReviewFilterBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.firstFilterText = (TextView) bindings[1];
    this.secondFilterText = (TextView) bindings[2];
    this.thirdFilterText = (TextView) bindings[3];
    this.fourthFilterText = (TextView) bindings[4];
    this.filtersText = (TextView) bindings[5];
    this.btnApply = (TextView) bindings[6];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutReviewFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_review_filter_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutReviewFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
