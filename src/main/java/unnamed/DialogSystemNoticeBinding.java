/*
 * Binds the system notice dialog layout, which exposes no view by id, so only the root is mapped.
 * The inflate overloads reach the constructors through DataBindingUtil.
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

/**
 * Binding of dialog_system_notice. It has no variables, so executeBindings only clears the dirty flag.
 */
public class DialogSystemNoticeBinding extends PlainBinding {
  /**
   * Left empty because no view in this layout is mapped by id. The constructor still passes it to
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public DialogSystemNoticeBinding(View root, DataBindingComponent bindingComponent) {
    // One slot, for the root alone.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private DialogSystemNoticeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding, so data binding can find the binding again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static DialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_system_notice, parent, attachToParent);
  }

  @NonNull
  public static DialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
