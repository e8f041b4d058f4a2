/*
 * Gives typed access to the movie detail sheet: the poster image, the name and info texts, a close
 * icon and a detail button. The public constructor asks mapBindings for six slots. The private one
 * fills five fields from slots 1 to 5, then clears slot 0's tag, registers this binding on the
 * root and calls invalidateAll. Instances come from the two inflate methods.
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

/**
 * Binding of layout_movie_detail_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutMovieDetailBottomSheetBinding extends PlainBinding {
  /**
   * button_close in slot 4 is cast to ImageView and button_detail in slot 5 to TextView, so
   * swapping their slots breaks both casts.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.movie_image, 1);
    sViewsWithIds.put(R.id.movie_name, 2);
    sViewsWithIds.put(R.id.movie_info, 3);
    sViewsWithIds.put(R.id.button_close, 4);
    sViewsWithIds.put(R.id.button_detail, 5);
  }

  @NonNull
  public final ImageView movieImage;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView movieInfo;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonDetail;

  public LayoutMovieDetailBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    // 6 is the five mapped ids plus slot 0.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private LayoutMovieDetailBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.movieImage = (ImageView) bindings[1];
    this.movieName = (TextView) bindings[2];
    this.movieInfo = (TextView) bindings[3];
    this.buttonClose = (ImageView) bindings[4];
    this.buttonDetail = (TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutMovieDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is whatever DataBindingUtil builds for this layout id, cast to this class.
    return DataBindingUtil.inflate(inflater, R.layout.layout_movie_detail_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutMovieDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
