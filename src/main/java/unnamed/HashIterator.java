/*
 * Base iterator over CompactHashMap that walks slot indexes 0 to size-1. Depending on
 * MapIterator.kind it yields keys, entries or values. It fails fast when the map's modCount
 * differs from the value it recorded. remove deletes the last returned key and adjusts both
 * counters so that iteration can continue.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class HashIterator implements Iterator {
  public int nextIndex;
  public int lastIndex;
  public int expectedModCount;
  public final CompactHashMap map;

  public HashIterator(CompactHashMap map) {
    this.map = map;
    this.expectedModCount = map.modCount;
    // -1 marks an exhausted iterator, so an empty map has no elements from the start.
    this.nextIndex = map.isEmpty() ? -1 : 0;
    this.lastIndex = -1;
  }

  @Override
  public final boolean hasNext() {
    return this.nextIndex >= 0;
  }

  @Override
  public final Object next() {
    CompactHashMap map = this.map;
    if (map.modCount != this.expectedModCount) {
      throw new ConcurrentModificationException();
    } else if (!hasNext()) {
      throw new NoSuchElementException();
    } else {
      int i = this.nextIndex;
      this.lastIndex = i;
      // Every subclass must be a MapIterator, or this cast throws.
      MapIterator iterator = (MapIterator) this;
      CompactHashMap iteratorMap = iterator.map;
      Object obj;
      // 0 yields keys, 1 yields entries, anything else yields values
      switch (iterator.kind) {
        case 0:
          obj = iteratorMap.keys()[i];
          break;
        case 1:
          obj = new MapEntry(iteratorMap, i);
          break;
        default:
          obj = iteratorMap.values()[i];
          break;
      }
      // With size 3, returning index 2 gives 3, which is past the end, so nextIndex becomes -1.
      int i2 = this.nextIndex + 1;
      if (i2 >= map.size) {
        i2 = -1;
      }
      this.nextIndex = i2;
      return obj;
    }
  }

  @Override
  public final void remove() {
    CompactHashMap map = this.map;
    if (map.modCount == this.expectedModCount) {
      int i = this.lastIndex;
      if (i >= 0) {
        // next() only keeps working if map.remove raises modCount by exactly this 32.
        this.expectedModCount += 32;
        map.remove(map.keys()[i]);
        // The map is now one smaller, so the next call reads slot i again. For example, after
        // returning slot 0 nextIndex is 1, and remove sets it back to 0.
        this.nextIndex--;
        // Cleared so that a second remove without an intervening next throws
        // IllegalStateException.
        this.lastIndex = -1;
        return;
      }
      throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
    throw new ConcurrentModificationException();
  }
}
