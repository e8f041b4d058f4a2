/*
 * Holds the four views of the confirm dialog layout, each found once when the layout is inflated.
 * Both inflate overloads go through DataBindingUtil, which returns this binding. The public
 * constructor maps the views into an array by index, and the private one casts each entry into its
 * final field. DeleteConfirmDialog inflates it with no parent. It writes the title, message and
 * confirm text into these fields and wires the two buttons to its listener.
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

/**
 * Binding of dialog_confirm. It has no variables, so executeBindings only clears the dirty flag.
 */
public class DialogConfirmBinding extends PlainBinding {
  /**
   * Maps each layout id to an array slot. Slot 0 holds the root, so the ids take slots 1 to 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_message, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_confirm, 4);
  }

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  public DialogConfirmBinding(View root, DataBindingComponent bindingComponent) {
    // Five slots: the root plus the four ids, one more than the highest index, 4.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogConfirmBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTitle = (TextView) bindings[1];
    this.tvMessage = (TextView) bindings[2];
    this.btnCancel = (TextView) bindings[3];
    this.btnConfirm = (TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, parent, attachToParent);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
