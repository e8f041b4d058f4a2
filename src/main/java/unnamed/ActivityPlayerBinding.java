/*
 * Binds activity_player to four views: the player view, the message text, the progress bar and the
 * root ConstraintLayout. sViewsWithIds numbers the three id'd views. The constructor takes all
 * four views ready-made from its caller, assigns them to fields and does no lookups itself.
 * DataBindingUtil.inflate creates the binding from the layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of activity_player, built by the mapper with its views: 1 the player, 2 the message
 * text, 3 the progress bar. PlainBinding exposes the two ViewDataBinding members the mapper calls.
 */
public class ActivityPlayerBinding extends PlainBinding {
  /**
   * Only the three id'd views are listed; rootLayout has no slot here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.exo_player, 1);
    sViewsWithIds.put(R.id.tv_message, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
  }

  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The root ConstraintLayout is passed in with the other views, not found through an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  public ActivityPlayerBinding(DataBindingComponent bindingComponent, View root, PlayerView exoPlayer,
      ProgressBar progressBar, ConstraintLayout rootLayout, TextView tvMessage) {
    // The 0 passed to the superclass means no observable local fields are tracked.
    super(bindingComponent, root, 0);
    // The fields are assigned exactly as the caller passes them. This constructor runs no
    // setRootTag or invalidateAll step.
    this.exoPlayer = exoPlayer;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the binding from the activity_player layout through DataBindingUtil.
    return DataBindingUtil.inflate(inflater, R.layout.activity_player, parent, attachToParent);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }
}
