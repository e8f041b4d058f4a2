/*
 * Gives typed access to the in-app browser sheet's navigation buttons, title and URL texts,
 * progress bar and web view. Its single constructor receives the root and nine views already
 * resolved and only stores them in final fields. It maps no ids, does not tag the root and does
 * not call invalidateAll itself. inflate hands the layout id to DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

/**
 * Binding of layout_browser_bottom_sheet, built by the mapper with its views: 1 the toolbar,
 * 2 to 5 close, refresh, forward and back, 6 the title, 7 the URL, 8 the divider, 9 the progress
 * bar, 10 the web view. PlainBinding exposes the two ViewDataBinding members the mapper calls.
 */
public class LayoutBrowserBottomSheetBinding extends PlainBinding {
  /**
   * The constructor below does not read this map; its views arrive already resolved as arguments.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.btn_refresh, 3);
    sViewsWithIds.put(R.id.btn_forward, 4);
    sViewsWithIds.put(R.id.btn_back, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_url, 7);
    sViewsWithIds.put(R.id.divider, 8);
    sViewsWithIds.put(R.id.progress_bar, 9);
    sViewsWithIds.put(R.id.web_view, 10);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  /**
   * The parameter order is back, forward, refresh, close, which is the reverse of slots 5 down to
   * 2, so arguments must be matched by name and not by slot position.
   */
  public LayoutBrowserBottomSheetBinding(DataBindingComponent bindingComponent, View root, ImageView btnBack,
      ImageView btnForward, ImageView btnRefresh, ImageView btnClose, ConstraintLayout rootLayout, WebView webView,
      ProgressBar progressBar, TextView tvTitle, TextView tvUrl) {
    super(bindingComponent, root, 0);
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnRefresh = btnRefresh;
    this.btnClose = btnClose;
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @NonNull
  public static LayoutBrowserBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the sheet's root resolve its XML layout params against that parent
    // even when attachToParent is false.
    return DataBindingUtil.inflate(inflater, R.layout.layout_browser_bottom_sheet, parent, attachToParent);
  }
}
