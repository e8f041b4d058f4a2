/*
 * Binds activity_main to three views: a FrameLayout container, a WebView and the bottom
 * navigation. mapBindings walks the inflated root and fills an array with the root in slot 0 and
 * each id'd view in the slot given by sViewsWithIds. The private constructor casts the slots into
 * the fields, clears the root's tag, stores this binding on the root and marks everything dirty
 * for the first pass. DataBindingUtil.inflate is the entry point that creates it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;
import com.belvenex.base.ui.BottomNavigation;

/**
 * Binding of activity_main. It has no variables, so executeBindings only clears the dirty flag.
 */
public class ActivityMainBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.container, 1);
    // The slot numbers must match the indexes the private constructor reads.
    sViewsWithIds.put(R.id.web_view, 2);
    sViewsWithIds.put(R.id.bottom_navigation, 3);
  }

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView webView;

  @NonNull
  public final BottomNavigation bottomNavigation;

  public ActivityMainBinding(View root, DataBindingComponent bindingComponent) {
    // The array size 4 is one slot for the root plus the three id'd views.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityMainBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The 0 means no observable local fields are tracked.
    super(bindingComponent, root, 0);
    this.container = (FrameLayout) bindings[1];
    this.webView = (WebView) bindings[2];
    this.bottomNavigation = (BottomNavigation) bindings[3];
    ((View) bindings[0]).setTag(null);
    // Stores the binding on the root, so DataBindingUtil.getBinding finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The generic return type lets the result be assigned directly as ActivityMainBinding.
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attachToParent);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
