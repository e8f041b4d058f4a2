package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What every app binding shares: its layout declares no variables, so executeBindings only clears
 * the dirty flag.
 */
public abstract class PlainBinding extends ViewDataBinding {
  /**
   * Starts with every bit set, so a new binding reports pending bindings until executeBindings
   * first runs.
   */
  public long mDirtyFlags = -1;

  protected PlainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /** ViewDataBinding's view lookup, open to the mapper, which builds two bindings from its result. */
  public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      Object includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
  }

  /** Open to the mapper, which links the root view to the bindings it builds. */
  @Override
  public void setRootTag(View view) {
    super.setRootTag(view);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
