/*
 * Gives typed access to the store screen: the back button, the coin count, the coin-bonus and
 * upload-avatar buttons, and the avatar and frame lists. The public constructor has mapBindings
 * fill a seven-slot array from the six mapped ids. The private one casts slots 1 to 6 into fields,
 * clears slot 0's tag, tags the root with this binding and calls invalidateAll.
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
 * Binding of fragment_store. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentStoreBinding extends PlainBinding {
  /**
   * The slot numbers here decide the casts below: btn_back at 1 must be an ImageView, and tv_coin
   * at 2 and btn_coin_bonus at 3 must be TextViews.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.tv_coin, 2);
    sViewsWithIds.put(R.id.btn_coin_bonus, 3);
    sViewsWithIds.put(R.id.btn_upload_avatar, 4);
    sViewsWithIds.put(R.id.rcv_avatars, 5);
    sViewsWithIds.put(R.id.rcv_frames, 6);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView btnCoinBonus;

  @NonNull
  public final TextView btnUploadAvatar;

  @NonNull
  public final RecyclerView rcvAvatars;

  @NonNull
  public final RecyclerView rcvFrames;

  public FragmentStoreBinding(View root, DataBindingComponent bindingComponent) {
    // 7 is the six mapped ids plus slot 0.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentStoreBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.tvCoin = (TextView) bindings[2];
    this.btnCoinBonus = (TextView) bindings[3];
    this.btnUploadAvatar = (TextView) bindings[4];
    this.rcvAvatars = (RecyclerView) bindings[5];
    this.rcvFrames = (RecyclerView) bindings[6];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id decides which binding DataBindingUtil builds, so it must stay fragment_store
    // for the cast to this return type to succeed.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_store, parent, attachToParent);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
