/*
 * Holds the back button, the two password inputs and the save button of the change-password
 * layout, each found once at inflation. The public constructor maps them into a five-slot array by
 * the indexes below, and the private one casts each slot into its field. A view of another type in
 * the layout fails that cast. Both inflate overloads go through DataBindingUtil, the one-argument
 * form with no parent.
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
 * Binding of fragment_change_password. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentChangePasswordBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    // Old and new password are separate EditTexts. This binding only exposes them and nothing here
    // reads or checks their text.
    sViewsWithIds.put(R.id.old_password_input, 2);
    sViewsWithIds.put(R.id.new_password_input, 3);
    sViewsWithIds.put(R.id.btn_save, 4);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final TextView btnSave;

  public FragmentChangePasswordBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentChangePasswordBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.oldPasswordInput = (EditText) bindings[2];
    this.newPasswordInput = (EditText) bindings[3];
    this.btnSave = (TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, parent, attachToParent);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }
}
