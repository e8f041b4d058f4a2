/*
 * Binds the views of the account settings layout. A static table maps each view's resource id to a
 * slot in a 35-element array. The constructor fills that array and passes the typed views on to
 * BindingBase. One dirty-flag word records whether a rebind is pending. invalidateAll sets the
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. There
 * are no variables or observable fields to apply.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountSettingsBinding extends BindingBase {
  /**
   * Maps each view resource id to its index in the bindings array, and mapBindings uses it to
   * place each view it finds. Index 0 is not listed here because that slot holds the root
   * ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, with every bit set, so the binding counts as pending until executeBindings first
   * clears it.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.header_toolbar, 1);
    sViewsWithIds.put(R.id.button_back, 2);
    sViewsWithIds.put(R.id.screen_title, 3);
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.user_ava, 5);
    sViewsWithIds.put(R.id.user_ava_frame, 6);
    sViewsWithIds.put(R.id.block1, 7);
    sViewsWithIds.put(R.id.button_buy_subscription, 8);
    sViewsWithIds.put(R.id.button_manage_subscription, 9);
    sViewsWithIds.put(R.id.manage_subscription_label, 10);
    sViewsWithIds.put(R.id.button_wiwi_cinema, 11);
    sViewsWithIds.put(R.id.button_avatar_frame, 12);
    sViewsWithIds.put(R.id.button_edit_profile, 13);
    sViewsWithIds.put(R.id.block_user, 14);
    sViewsWithIds.put(R.id.button_forgot_password, 15);
    sViewsWithIds.put(R.id.button_register, 16);
    sViewsWithIds.put(R.id.button_login, 17);
    sViewsWithIds.put(R.id.button_change_password, 18);
    sViewsWithIds.put(R.id.button_logout, 19);
    sViewsWithIds.put(R.id.handle_menu_news_post, 20);
    sViewsWithIds.put(R.id.handle_menu_news_post_label, 21);
    sViewsWithIds.put(R.id.switch_show_news_post, 22);
    sViewsWithIds.put(R.id.handle_menu_reviews, 23);
    sViewsWithIds.put(R.id.handle_menu_review_label, 24);
    sViewsWithIds.put(R.id.switch_show_reviews, 25);
    sViewsWithIds.put(R.id.handle_menu_download, 26);
    sViewsWithIds.put(R.id.handle_menu_download_label, 27);
    sViewsWithIds.put(R.id.switch_show_download, 28);
    sViewsWithIds.put(R.id.button_chat_with_us, 29);
    sViewsWithIds.put(R.id.button_join_with_us, 30);
    sViewsWithIds.put(R.id.button_dmca, 31);
    sViewsWithIds.put(R.id.button_privacy, 32);
    sViewsWithIds.put(R.id.appinfo, 33);
    sViewsWithIds.put(R.id.app_version, 34);
  }

  public AccountSettingsBinding(View root, DataBindingComponent bindingComponent) {
    // 35 is the array length, one slot for each index from 0 to 34.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
  }

  /**
   * The casts must follow BindingBase's constructor parameter order, which is why bindings[34]
   * (app_version) comes first. Indices 1, 3, 4, 7, 10, 14, 20, 23, 24, 26, 27 and 33 are mapped
   * but not passed on.
   */
  private AccountSettingsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
        (TextView) bindings[34], (TextView) bindings[12], (ImageView) bindings[2], (TextView) bindings[8],
        (TextView) bindings[18], (TextView) bindings[29], (TextView) bindings[31], (TextView) bindings[13],
        (TextView) bindings[15], (TextView) bindings[30], (TextView) bindings[17], (TextView) bindings[19],
        (ConstraintLayout) bindings[9], (TextView) bindings[32], (TextView) bindings[16], (TextView) bindings[11],
        (TextView) bindings[21], (SwitchCompat) bindings[28], (SwitchCompat) bindings[22],
        (SwitchCompat) bindings[25], (CircleImageView) bindings[5], (ImageView) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(root);
    // This leaves the flag at 1 and requests a rebind, so the first executeBindings always has
    // pending work to clear.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The lock guards the flag against a concurrent invalidateAll. Resetting it is the whole
      // binding step, because no variables exist.
      mDirtyFlags = 0;
    }
  }

  @Override
    public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {

      // Accepts every variable id, and stores nothing.
      default: return true;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int index, Object object, int fieldId) {
    // No observed fields exist, so a field change never marks the binding dirty.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any existing bits with the single bit 1, which is enough for hasPendingBindings
      // to report true.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
