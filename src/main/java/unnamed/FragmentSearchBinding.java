/*
 * Gives typed access to the search screen: the search field, the history list, the top-ranking
 * title and the top-ranking list. Construction runs in two steps. The public constructor asks
 * mapBindings for a five-slot array, and the private one assigns each slot to its field before
 * tagging the root and calling invalidateAll. The inflate pair builds the layout through
 * DataBindingUtil.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_search. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentSearchBinding extends PlainBinding {
  /**
   * Maps each id to its slot index; the values 1 to 4 must stay unique and below the array size
   * passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.edt_search, 1);
    sViewsWithIds.put(R.id.rcv_search_history, 2);
    sViewsWithIds.put(R.id.top_ranking_title, 3);
    sViewsWithIds.put(R.id.rcv_top_ranking, 4);
  }

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RecyclerView rcvSearchHistory;

  @NonNull
  public final TextView topRankingTitle;

  @NonNull
  public final RecyclerView rcvTopRanking;

  public FragmentSearchBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentSearchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.edtSearch = (EditText) bindings[1];
    this.rcvSearchHistory = (RecyclerView) bindings[2];
    this.topRankingTitle = (TextView) bindings[3];
    this.rcvTopRanking = (RecyclerView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_search, parent, attachToParent);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
