/*
 * Gives typed access to the eight id-bearing views of the fragment_download_list layout: back,
 * open-file and sort images, a title and a sort-condition text, a search input, a swipe-refresh
 * container and a RecyclerView of videos. The static table gives each view id an array slot. The
 * public constructor has mapBindings fill a nine-slot array from the inflated tree. The private
 * constructor then copies slots 1 to 8 into final fields, with slot 0 holding the root.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvenex.R;

/**
 * Binding of fragment_download_list. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentDownloadListBinding extends PlainBinding {
  /**
   * Each value is the slot that mapBindings writes the matching view into. Values must stay unique
   * and must equal the indexes the private constructor reads, or a field gets the wrong view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.btn_open_file, 3);
    sViewsWithIds.put(R.id.btn_sort, 4);
    sViewsWithIds.put(R.id.tv_sort_condition, 5);
    sViewsWithIds.put(R.id.edt_search, 6);
    sViewsWithIds.put(R.id.swipe_refresh, 7);
    sViewsWithIds.put(R.id.rv_videos, 8);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView btnOpenFile;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final TextView tvSortCondition;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvVideos;

  public FragmentDownloadListBinding(View root, DataBindingComponent bindingComponent) {
    // The size 9 is the eight mapped ids plus slot 0 for the root. A listed id that is absent from
    // the inflated tree leaves its slot null.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentDownloadListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    this.btnOpenFile = (ImageView) bindings[3];
    this.btnSort = (ImageView) bindings[4];
    this.tvSortCondition = (TextView) bindings[5];
    this.edtSearch = (EditText) bindings[6];
    this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
    // rvVideos is cast to RecyclerView, so a layout that puts another view class under rv_videos
    // makes construction throw ClassCastException.
    this.rvVideos = (RecyclerView) bindings[8];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil builds the binding from the layout id, and the concrete type comes from this
    // method's declared return type; this class never calls its own constructors here.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_download_list, parent, attachToParent);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
