/*
 * Holds the single message view of the loading dialog layout, found once at inflation. The public
 * constructor maps the root into slot 0 and tv_message into slot 1. The private one casts them,
 * and both inflate overloads reach it through DataBindingUtil.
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
 * Binding of dialog_loading. It has no variables, so executeBindings only clears the dirty flag.
 */
public class DialogLoadingBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_message, 1);
  }

  @NonNull
  public final TextView tvMessage;

  public DialogLoadingBinding(View root, DataBindingComponent bindingComponent) {
    // Two slots: the root at 0 and tv_message at 1.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogLoadingBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The construction throws ClassCastException if the layout's tv_message is not a TextView.
    this.tvMessage = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_loading, parent, attachToParent);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
