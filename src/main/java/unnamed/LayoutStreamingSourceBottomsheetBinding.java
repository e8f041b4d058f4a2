/*
 * Turns the inflated streaming-source bottom sheet into typed fields: a title TextView and the
 * RecyclerView of sources. mapBindings walks the view tree once and puts each view with an id into
 * the slot that sViewsWithIds gives it. The private constructor then casts those slots into
 * fields, clears the root's tag, and registers the binding on the root. Callers normally reach it
 * through inflate, not through the constructors.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;

/**
 * Binding of layout_streaming_source_bottomsheet. It has no variables, so executeBindings only clears the dirty flag.
 */
public class LayoutStreamingSourceBottomsheetBinding extends PlainBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    // Slot 2 holds the list view. Any id added to this map needs a slot below the array size of 3
    // passed to mapBindings, or the size must grow with it.
    sViewsWithIds.put(R.id.rcv_streaming_source, 2);
  }

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rcvStreamingSource;

  public LayoutStreamingSourceBottomsheetBinding(View root, DataBindingComponent bindingComponent) {
    // Delegates so that the view lookup runs once, before the fields are assigned in the private
    // constructor.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LayoutStreamingSourceBottomsheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTitle = (TextView) bindings[1];
    this.rcvStreamingSource = (RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets every dirty bit and requests a binding pass. Since the layout has no variables, that
    // pass changes no view.
    invalidateAll();
  }

  @NonNull
  public static LayoutStreamingSourceBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil picks the binding class from the layout resource. Passing another layout
    // here would give a binding of a different class.
    return DataBindingUtil.inflate(inflater, R.layout.layout_streaming_source_bottomsheet, parent, attachToParent);
  }

  @NonNull
  public static LayoutStreamingSourceBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
