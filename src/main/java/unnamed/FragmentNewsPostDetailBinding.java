/*
 * Binds fragment_news_post_detail: a back image, title and content texts, a RecyclerView of
 * comments, a comment input and an icon image. The static id table gives each a slot that
 * mapBindings fills in a seven-slot array. The private constructor casts slots 1 to 6 into final
 * fields before tagging the root with this binding.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_news_post_detail. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentNewsPostDetailBinding extends PlainBinding {
  /**
   * Slots follow the table order 1 to 6; the icon entry is last at 6, which sets the array size.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.rcv_comments, 4);
    sViewsWithIds.put(R.id.comment_input, 5);
    sViewsWithIds.put(R.id.icon, 6);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RecyclerView rcvComments;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ImageView icon;

  public FragmentNewsPostDetailBinding(View root, DataBindingComponent bindingComponent) {
    // 7 is the highest slot, 6 for icon, plus one, which also equals six ids plus the root.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentNewsPostDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    this.tvContent = (TextView) bindings[3];
    // rcvComments and commentInput take adjacent slots 4 and 5; the casts to RecyclerView and
    // EditText fail if the layout swaps or changes those views.
    this.rcvComments = (RecyclerView) bindings[4];
    this.commentInput = (EditText) bindings[5];
    this.icon = (ImageView) bindings[6];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentNewsPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil chooses this binding from the layout id fragment_news_post_detail, not from
    // the class name.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_news_post_detail, parent, attachToParent);
  }

  @NonNull
  public static FragmentNewsPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
