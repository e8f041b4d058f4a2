/*
 * Binds activity_ifame_player to two views: a WebView for the video and a ProgressBar. The public
 * constructor has mapBindings collect the id'd views into an array, with slot 0 for the root and
 * the slots from sViewsWithIds for the rest. The private constructor then assigns the fields,
 * clears the root tag and stores this binding on the root. The inflate methods go through
 * DataBindingUtil, which creates the binding from the layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

/**
 * Binding of activity_ifame_player. It has no variables, so executeBindings only clears the dirty flag.
 */
public class ActivityIfamePlayerBinding extends PlainBinding {
  /**
   * Maps each view id to its slot in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.webview_video, 1);
    sViewsWithIds.put(R.id.loading_video, 2);
  }

  @NonNull
  public final WebView webviewVideo;

  @NonNull
  public final ProgressBar loadingVideo;

  public ActivityIfamePlayerBinding(View root, DataBindingComponent bindingComponent) {
    // The array size 3 is one slot for the root plus the two id'd views.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityIfamePlayerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The final 0 is the count of observed local fields; this layout observes none.
    super(bindingComponent, root, 0);
    this.webviewVideo = (WebView) bindings[1];
    this.loadingVideo = (ProgressBar) bindings[2];
    ((View) bindings[0]).setTag(null);
    // Attaches this binding to the root, so DataBindingUtil.getBinding can find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityIfamePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_ifame_player, parent, attachToParent);
  }

  @NonNull
  public static ActivityIfamePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the root to a view tree.
    return inflate(inflater, null, false);
  }
}
