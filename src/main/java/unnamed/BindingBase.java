/*
 * Declares the fragment_profile views as final fields that a subclass fills through the
 * constructor. The inflate method goes through DataBindingUtil, which returns the
 * AccountSettingsBinding for that layout. Callers then reach these views as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of fragment_profile that its screen uses; AccountSettingsBinding finds them.
 */
public abstract class BindingBase extends ViewDataBinding {
  /**
   * The text view for the app version.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView buttonAvatarFrame;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView buttonBuySubscription;

  @NonNull
  public final TextView buttonChangePassword;

  @NonNull
  public final TextView buttonChatWithUs;

  @NonNull
  public final TextView buttonDmca;

  @NonNull
  public final TextView buttonEditProfile;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final TextView buttonJoinWithUs;

  @NonNull
  public final TextView buttonLogin;

  @NonNull
  public final TextView buttonLogout;

  /**
   * This is a ConstraintLayout rather than a TextView, so a click handler can be set on the whole
   * row.
   */
  @NonNull
  public final ConstraintLayout buttonManageSubscription;

  @NonNull
  public final TextView buttonPrivacy;

  @NonNull
  public final TextView buttonRegister;

  @NonNull
  public final TextView buttonWiwiCinema;

  @NonNull
  public final TextView handleMenuNewsPostLabel;

  /**
   * The three SwitchCompat fields are toggles.
   */
  @NonNull
  public final SwitchCompat switchShowDownload;

  @NonNull
  public final SwitchCompat switchShowNewsPost;

  @NonNull
  public final SwitchCompat switchShowReviews;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView userAva;

  /**
   * A separate ImageView, so the frame image can be set apart from the avatar image.
   */
  @NonNull
  public final ImageView userAvaFrame;

  /**
   * A subclass must pass the views in exactly this order, because each parameter is assigned to
   * the field of the same position.
   */
  protected BindingBase(DataBindingComponent bindingComponent, View root,
      TextView appVersion,
      TextView buttonAvatarFrame,
      ImageView buttonBack,
      TextView buttonBuySubscription,
      TextView buttonChangePassword,
      TextView buttonChatWithUs,
      TextView buttonDmca,
      TextView buttonEditProfile,
      TextView buttonForgotPassword,
      TextView buttonJoinWithUs,
      TextView buttonLogin,
      TextView buttonLogout,
      ConstraintLayout buttonManageSubscription,
      TextView buttonPrivacy,
      TextView buttonRegister,
      TextView buttonWiwiCinema,
      TextView handleMenuNewsPostLabel,
      SwitchCompat switchShowDownload,
      SwitchCompat switchShowNewsPost,
      SwitchCompat switchShowReviews,
      CircleImageView userAva,
      ImageView userAvaFrame) {
    // The 0 is the count of observed local fields; none are tracked.
    super(bindingComponent, root, 0);
    this.appVersion = appVersion;
    this.buttonAvatarFrame = buttonAvatarFrame;
    this.buttonBack = buttonBack;
    this.buttonBuySubscription = buttonBuySubscription;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonChatWithUs = buttonChatWithUs;
    this.buttonDmca = buttonDmca;
    this.buttonEditProfile = buttonEditProfile;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonJoinWithUs = buttonJoinWithUs;
    this.buttonLogin = buttonLogin;
    this.buttonLogout = buttonLogout;
    this.buttonManageSubscription = buttonManageSubscription;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonRegister = buttonRegister;
    this.buttonWiwiCinema = buttonWiwiCinema;
    this.handleMenuNewsPostLabel = handleMenuNewsPostLabel;
    this.switchShowDownload = switchShowDownload;
    this.switchShowNewsPost = switchShowNewsPost;
    this.switchShowReviews = switchShowReviews;
    this.userAva = userAva;
    this.userAvaFrame = userAvaFrame;
  }

  /**
   * DataBindingUtil.inflate is generic, so the result is typed as AccountSettingsBinding without
   * an explicit cast.
   */
  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The fragment_profile layout decides which binding class comes back.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, parent, attachToParent);
  }
}
