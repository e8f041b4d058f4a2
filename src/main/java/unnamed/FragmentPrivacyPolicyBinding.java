/*
 * Binds fragment_privacy_policy to three views: a back image, a title text and a WebView.
 * mapBindings fills a four-slot array from the static id table. The private constructor casts
 * slots 1 to 3 and then stores this binding on the root view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

/**
 * Binding of fragment_privacy_policy. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentPrivacyPolicyBinding extends PlainBinding {
  /**
   * Maps btn_back, tv_title and web_view to slots 1, 2 and 3, matching the indexes read in the
   * private constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.web_view, 3);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  public FragmentPrivacyPolicyBinding(View root, DataBindingComponent bindingComponent) {
    // 4 is three ids plus the root slot.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentPrivacyPolicyBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    // webView is cast to android.webkit.WebView, so web_view in the layout must be that class or a
    // subclass.
    this.webView = (WebView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, parent, attachToParent);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached with no parent layout params; the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }
}
