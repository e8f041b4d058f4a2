/*
 * Holds the title, message and OK button of the notice dialog layout, each found once at
 * inflation. The public constructor maps the views into a four-slot array by the indexes below.
 * The private one casts each into its final field, and both inflate overloads go through
 * DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

/**
 * Binding of dialog_notice. It has no variables, so executeBindings only clears the dirty flag.
 */
public class DialogNoticeBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_message, 2);
    sViewsWithIds.put(R.id.btn_ok, 3);
  }

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView btnOk;

  public DialogNoticeBinding(View root, DataBindingComponent bindingComponent) {
    // Four slots: the root at 0, then tv_title, tv_message and btn_ok at 1 to 3.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DialogNoticeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTitle = (TextView) bindings[1];
    this.tvMessage = (TextView) bindings[2];
    // btn_ok is typed as a TextView, so the layout may use any TextView subclass for it, a Button
    // included.
    this.btnOk = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_notice, parent, attachToParent);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
