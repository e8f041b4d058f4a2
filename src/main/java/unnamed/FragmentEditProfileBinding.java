/*
 * Exposes the six id-bearing views of fragment_edit_profile as final fields: a back image, an id
 * text, username, email and password inputs, and a save text view. mapBindings fills a seven-slot
 * array from the view tree using the static id table. The private constructor copies slots 1 to 6
 * out of that array, with slot 0 being the root.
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
 * Binding of fragment_edit_profile. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentEditProfileBinding extends PlainBinding {
  /**
   * Maps R.id keys to array slots 1 to 6; putting an existing key again would overwrite its slot
   * rather than add one.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.id_text, 2);
    sViewsWithIds.put(R.id.username_input, 3);
    sViewsWithIds.put(R.id.email_input, 4);
    sViewsWithIds.put(R.id.password_input, 5);
    sViewsWithIds.put(R.id.btn_save, 6);
  }

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView idText;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView btnSave;

  public FragmentEditProfileBinding(View root, DataBindingComponent bindingComponent) {
    // Seven slots: the six ids in sViewsWithIds plus the root at index 0.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentEditProfileBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnBack = (ImageView) bindings[1];
    this.idText = (TextView) bindings[2];
    this.usernameInput = (EditText) bindings[3];
    this.emailInput = (EditText) bindings[4];
    this.passwordInput = (EditText) bindings[5];
    // btnSave is declared as a TextView, so the save control in the layout must be a TextView or a
    // subclass, or this cast throws.
    this.btnSave = (TextView) bindings[6];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, parent, attachToParent);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater applies none of the root's XML layout params; whoever
    // later adds the view to a container supplies them.
    return inflate(inflater, null, false);
  }
}
