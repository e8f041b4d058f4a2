package unnamed;

import java.util.HashMap;

/** Puts two layout ids under their tags, as LayoutIdMap calls it. */
public final class LayoutIdPairs {
  private LayoutIdPairs() {
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static void putLayoutPair(int firstId, HashMap map, String firstTag, int secondId, String secondTag) {
    map.put(firstTag, firstId);
    map.put(secondTag, secondId);
  }
}
