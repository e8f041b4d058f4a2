/*
 * Gives typed access to the reviews screen's filter button, review list and write-review button.
 * The public constructor lets mapBindings gather the id-mapped views into an array. The private
 * one casts each slot into a final field, clears slot 0's tag, stores the binding on the root and
 * calls invalidateAll. Both inflate methods pass the fragment_reviews layout id to
 * DataBindingUtil.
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
import com.belvenex.base.ui.WriteReviewButton;

/**
 * Binding of fragment_reviews. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentReviewsBinding extends PlainBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns; the values start at 1
   * because slot 0 is cleared separately below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_filter, 1);
    sViewsWithIds.put(R.id.rcv_reviews, 2);
    sViewsWithIds.put(R.id.btn_write_review, 3);
  }

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final RecyclerView rcvReviews;

  @NonNull
  public final WriteReviewButton btnWriteReview;

  public FragmentReviewsBinding(View root, DataBindingComponent bindingComponent) {
    // The array size of 4 is the three ids in sViewsWithIds plus slot 0, so adding an id means
    // raising this count.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentReviewsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnFilter = (TextView) bindings[1];
    this.rcvReviews = (RecyclerView) bindings[2];
    this.btnWriteReview = (WriteReviewButton) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_reviews, parent, attachToParent);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached and the layout_ params from its
    // XML are not applied.
    return inflate(inflater, null, false);
  }
}
