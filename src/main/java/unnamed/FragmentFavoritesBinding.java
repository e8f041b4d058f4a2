/*
 * Holds the five id-bearing views of fragment_favorites: a header text, delete and add image
 * buttons, and two RecyclerViews for play lists and favorites. The static id table tells
 * mapBindings which slot each view goes into. The private constructor casts slots 1 to 5 into
 * final fields. Callers normally start from inflate, which goes through DataBindingUtil.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_favorites. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentFavoritesBinding extends PlainBinding {
  /**
   * Keys are R.id values and values are array slots; the order of the puts does not matter, only
   * the slot numbers do.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header_title, 1);
    sViewsWithIds.put(R.id.button_delete_play_list, 2);
    sViewsWithIds.put(R.id.button_add_play_list, 3);
    sViewsWithIds.put(R.id.rcv_play_lists, 4);
    sViewsWithIds.put(R.id.rcv_favorites, 5);
  }

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView buttonDeletePlayList;

  @NonNull
  public final ImageView buttonAddPlayList;

  @NonNull
  public final RecyclerView rcvPlayLists;

  @NonNull
  public final RecyclerView rcvFavorites;

  public FragmentFavoritesBinding(View root, DataBindingComponent bindingComponent) {
    // Size 6 is five ids plus the root; this count has to grow whenever an id is added to the
    // table.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentFavoritesBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.headerTitle = (TextView) bindings[1];
    this.buttonDeletePlayList = (ImageView) bindings[2];
    this.buttonAddPlayList = (ImageView) bindings[3];
    this.rcvPlayLists = (RecyclerView) bindings[4];
    // The two lists sit in separate slots, 4 for play lists and 5 for favorites; swapping their
    // table values would give each field the other RecyclerView.
    this.rcvFavorites = (RecyclerView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, parent, attachToParent);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view unattached, with a null parent, so no parent layout params are applied
    // during inflation.
    return inflate(inflater, null, false);
  }
}
