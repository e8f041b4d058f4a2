/*
 * Binds fragment_news_post to a create-post text view and a RecyclerView of posts. mapBindings
 * fills a three-slot array from the id table. The private constructor casts slots 1 and 2 into the
 * fields, then tags the root with this binding.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_news_post. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentNewsPostBinding extends PlainBinding {
  /**
   * Holds only two ids; views of the layout not listed here get no slot and no field.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_create_post, 1);
    sViewsWithIds.put(R.id.rcv_news_post, 2);
  }

  @NonNull
  public final TextView btnCreatePost;

  @NonNull
  public final RecyclerView rcvNewsPost;

  public FragmentNewsPostBinding(View root, DataBindingComponent bindingComponent) {
    // 3 is the two listed ids plus the root slot.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentNewsPostBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnCreatePost = (TextView) bindings[1];
    // rcvNewsPost must be a RecyclerView in the layout, or this cast throws when the binding is
    // built.
    this.rcvNewsPost = (RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentNewsPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_news_post, parent, attachToParent);
  }

  @NonNull
  public static FragmentNewsPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }
}
