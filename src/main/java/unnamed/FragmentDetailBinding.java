/*
 * Holds the eighteen views of the detail screen layout, each found once at inflation. They are the
 * content layout and progress bar, the back button, the title and expandable description, and the
 * play, follow, vote and download buttons. The rest are the volume button and seek bar, the
 * episode label, four lists, and the comment input with an icon. The public constructor maps them
 * into a nineteen-slot array by the indexes below. The private one casts each slot into its field,
 * so the layout's view types must match. Both inflate overloads go through DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;
import com.belvenex.base.ui.ExpandableTextView;

/**
 * Binding of fragment_detail. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentDetailBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.btn_back, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_description, 5);
    sViewsWithIds.put(R.id.btn_play, 6);
    sViewsWithIds.put(R.id.btn_follow, 7);
    sViewsWithIds.put(R.id.btn_vote, 8);
    sViewsWithIds.put(R.id.btn_download, 9);
    sViewsWithIds.put(R.id.btn_volume, 10);
    sViewsWithIds.put(R.id.seek_bar_volume, 11);
    sViewsWithIds.put(R.id.tv_episode, 12);
    sViewsWithIds.put(R.id.rcv_episodes, 13);
    sViewsWithIds.put(R.id.rcv_suggestions, 14);
    sViewsWithIds.put(R.id.rcv_comments, 15);
    sViewsWithIds.put(R.id.edt_comment, 16);
    sViewsWithIds.put(R.id.icon, 17);
    // rcv_episode_pages takes the last index, 18, though its field is declared before the
    // suggestion and comment lists. Fields are filled by index, so declaration order does not
    // matter.
    sViewsWithIds.put(R.id.rcv_episode_pages, 18);
  }

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * ExpandableTextView is the app's own view class, so the cast requires the layout to use it for
   * tv_description.
   */
  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnVote;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView btnVolume;

  /**
   * A SeekBar beside the volume button; this binding does not tie the two together.
   */
  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final RecyclerView rcvEpisodes;

  /**
   * Filled from slot 18, the last one mapped.
   */
  @NonNull
  public final RecyclerView rcvEpisodePages;

  @NonNull
  public final RecyclerView rcvSuggestions;

  @NonNull
  public final RecyclerView rcvComments;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final ImageView icon;

  public FragmentDetailBinding(View root, DataBindingComponent bindingComponent) {
    // Nineteen slots: the root at 0 and the eighteen ids at 1 to 18. Adding a view means a new
    // index 19 and an array size of 20.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private FragmentDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.layout = (LinearLayout) bindings[1];
    this.progressBar = (ProgressBar) bindings[2];
    this.btnBack = (ImageView) bindings[3];
    this.tvTitle = (TextView) bindings[4];
    this.tvDescription = (ExpandableTextView) bindings[5];
    this.btnPlay = (TextView) bindings[6];
    this.btnFollow = (TextView) bindings[7];
    this.btnVote = (TextView) bindings[8];
    this.btnDownload = (TextView) bindings[9];
    this.btnVolume = (ImageView) bindings[10];
    this.seekBarVolume = (SeekBar) bindings[11];
    this.tvEpisode = (TextView) bindings[12];
    this.rcvEpisodes = (RecyclerView) bindings[13];
    this.rcvSuggestions = (RecyclerView) bindings[14];
    this.rcvComments = (RecyclerView) bindings[15];
    this.edtComment = (EditText) bindings[16];
    this.icon = (ImageView) bindings[17];
    this.rcvEpisodePages = (RecyclerView) bindings[18];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_detail, parent, attachToParent);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the root unattached, and the caller places it.
    return inflate(inflater, null, false);
  }
}
