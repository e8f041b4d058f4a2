/*
 * Turns the inflated reviewer-profile bottom sheet into typed fields. The public constructor
 * gathers the root and the two views with ids into a three-slot array, and the private constructor
 * casts those slots into fields. It then ties the binding to the root and marks it for a first
 * pass. The static inflate methods go through DataBindingUtil, which builds this class for the
 * layout.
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
 * Binding of layout_reviewer_profile_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutReviewerProfileBottomSheetBinding extends PlainBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root's, so the size of 3
   * given to mapBindings must be above the highest slot here (2).
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_user_name, 1);
    sViewsWithIds.put(R.id.btn_follow, 2);
  }

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView btnFollow;

  public LayoutReviewerProfileBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LayoutReviewerProfileBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts hold only while tv_user_name and btn_follow are TextViews in the layout; another
    // view class there throws ClassCastException when the sheet is inflated.
    this.tvUserName = (TextView) bindings[1];
    this.btnFollow = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root, so that DataBindingUtil.getBinding(root) later returns this
    // same object.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutReviewerProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_reviewer_profile_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutReviewerProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
