/*
 * Holds the eight views of the create-news-post layout, each found once at inflation. They are the
 * back button, the title, content and tags inputs, a layout-type input, the image pick button, the
 * image preview and the post button. The public constructor maps them into a nine-slot array by
 * the indexes below, and the private one casts each into its field. Both inflate overloads go
 * through DataBindingUtil.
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

/**
 * Binding of fragment_create_news_post. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentCreateNewsPostBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    // Tags are entered in one EditText, and nothing here splits that text.
    sViewsWithIds.put(R.id.title_input, 2);
    sViewsWithIds.put(R.id.content_input, 3);
    sViewsWithIds.put(R.id.tags_input, 4);
    sViewsWithIds.put(R.id.layout_type_input, 5);
    sViewsWithIds.put(R.id.btn_pick_image, 6);
    sViewsWithIds.put(R.id.iv_image, 7);
    sViewsWithIds.put(R.id.btn_post, 8);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final EditText tagsInput;

  @NonNull
  public final EditText layoutTypeInput;

  @NonNull
  public final TextView btnPickImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView btnPost;

  public FragmentCreateNewsPostBinding(View root, DataBindingComponent bindingComponent) {
    // Nine slots: the root at 0 and the eight ids at 1 to 8. The count must stay one above the
    // highest index when a view is added.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentCreateNewsPostBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.titleInput = (EditText) bindings[2];
    this.contentInput = (EditText) bindings[3];
    this.tagsInput = (EditText) bindings[4];
    this.layoutTypeInput = (EditText) bindings[5];
    this.btnPickImage = (TextView) bindings[6];
    this.ivImage = (ImageView) bindings[7];
    // Each cast throws ClassCastException at construction if the layout's view with that id is of
    // another type, for example an ImageView for btn_post.
    this.btnPost = (TextView) bindings[8];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentCreateNewsPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_news_post, parent, attachToParent);
  }

  @NonNull
  public static FragmentCreateNewsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
