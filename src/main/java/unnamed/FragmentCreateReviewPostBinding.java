/*
 * Holds the nine views of the create-review-post layout, each found once at inflation. They are
 * the back button, the search input, the movie title text, a rating bar, spoiler and recommend
 * switches, the content input, a markdown button and the post button. The public constructor maps
 * them into a ten-slot array by the indexes below, and the private one casts each slot into its
 * field. Both inflate overloads go through DataBindingUtil.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding of fragment_create_review_post. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentCreateReviewPostBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.search_input, 2);
    sViewsWithIds.put(R.id.tv_movie_title, 3);
    sViewsWithIds.put(R.id.rating_bar, 4);
    sViewsWithIds.put(R.id.switch_spoiler, 5);
    sViewsWithIds.put(R.id.switch_recommend, 6);
    sViewsWithIds.put(R.id.content_input, 7);
    sViewsWithIds.put(R.id.btn_markdown, 8);
    sViewsWithIds.put(R.id.btn_post, 9);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView tvMovieTitle;

  /**
   * A RatingBar, so the rating is read from it as a float, in the steps its layout sets.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * A SwitchCompat, read through isChecked like any CompoundButton.
   */
  @NonNull
  public final SwitchCompat switchSpoiler;

  @NonNull
  public final SwitchCompat switchRecommend;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView btnMarkdown;

  @NonNull
  public final TextView btnPost;

  public FragmentCreateReviewPostBinding(View root, DataBindingComponent bindingComponent) {
    // Ten slots: the root at 0 and the nine ids at 1 to 9.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentCreateReviewPostBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.searchInput = (EditText) bindings[2];
    this.tvMovieTitle = (TextView) bindings[3];
    this.ratingBar = (RatingBar) bindings[4];
    this.switchSpoiler = (SwitchCompat) bindings[5];
    this.switchRecommend = (SwitchCompat) bindings[6];
    this.contentInput = (EditText) bindings[7];
    this.btnMarkdown = (TextView) bindings[8];
    this.btnPost = (TextView) bindings[9];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentCreateReviewPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_review_post, parent, attachToParent);
  }

  /**
   * This is the no-parent form, so the root's layout_ attributes apply only once a caller attaches
   * it.
   */
  @NonNull
  public static FragmentCreateReviewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
