package unnamed;

import android.util.SparseArray;

/**
 * Data binding's variable ids as names; the app's layouts declare no variables, so only "_all".
 */
public class BrIdMap {
  public static final SparseArray<String> brIds = new SparseArray<String>(1);

  static {
    brIds.put(0, "_all");
  }
}
