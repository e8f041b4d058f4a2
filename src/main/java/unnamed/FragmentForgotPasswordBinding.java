/*
 * Gives final-field access to three views of fragment_forgot_password: a back image, an email
 * input and a send text view. The public constructor maps them with mapBindings into a four-slot
 * array. The private constructor casts slots 1 to 3 and then tags the root so the binding can be
 * found from it.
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
import android.widget.ImageView;
import android.widget.EditText;

/**
 * Binding of fragment_forgot_password. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentForgotPasswordBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.email_edit_text, 2);
    sViewsWithIds.put(R.id.btn_send, 3);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView btnSend;

  public FragmentForgotPasswordBinding(View root, DataBindingComponent bindingComponent) {
    // 4 is the three mapped ids plus the root at slot 0.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentForgotPasswordBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.emailEditText = (EditText) bindings[2];
    this.btnSend = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    // Before this, the root's plain tag is cleared once mapBindings has used it. setRootTag then
    // stores this binding on the root view, which is where DataBindingUtil.getBinding looks for
    // it.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent. With false, parent only
    // supplies layout params and the caller attaches the view.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, parent, attachToParent);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
