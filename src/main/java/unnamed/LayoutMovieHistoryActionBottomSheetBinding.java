/*
 * Gives typed access to the history action sheet's movie name and remove button, which are both
 * TextViews. The public constructor collects them into a three-slot array through mapBindings. The
 * private constructor assigns slots 1 and 2, clears slot 0's tag, stores this binding on the root
 * and calls invalidateAll. Instances are created through the inflate methods.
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
 * Binding of layout_movie_history_action_bottom_sheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutMovieHistoryActionBottomSheetBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.movie_name, 1);
    sViewsWithIds.put(R.id.button_remove, 2);
  }

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView buttonRemove;

  public LayoutMovieHistoryActionBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    // 3 is the two mapped ids plus slot 0; each view's array index comes from its value in
    // sViewsWithIds, not from where the view sits in the layout.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LayoutMovieHistoryActionBottomSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.movieName = (TextView) bindings[1];
    this.buttonRemove = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutMovieHistoryActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_movie_history_action_bottom_sheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutMovieHistoryActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached.
    return inflate(inflater, null, false);
  }
}
