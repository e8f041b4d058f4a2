/*
 * Handles the opening signals of a boundary-driven buffer operator. Each item asks the parent for
 * a new buffer, stores it in the parent's buffers map under an increasing index, and subscribes a
 * BufferCloseObserver to the close source mapped from that item. The AtomicReference holds this
 * observer's own upstream Disposable. An error disposes the parent's upstream and forwards the
 * error. Completion lets the parent drain once no registered observers remain.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferOpenObserver extends AtomicReference
  implements Observer<Object>, Disposable {
  public final BufferBoundarySupervisor parent;

  public BufferOpenObserver(BufferBoundarySupervisor parent) {
    this.parent = parent;
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }

  @Override
  public void onSubscribe(Disposable d) {
    DisposableHelper.set(this, d);
  }

  @Override
  public void onNext(Object t) {
    BufferBoundarySupervisor parent = this.parent;
    Collection buffer;
    ObservableSource closeSource;
    // If the supplier or the mapper fails or returns null, the parent's upstream is disposed and
    // the parent fails. No buffer is registered in that case.
    try {
      Object supplied = parent.bufferSupplier.call();
      ReactionEntity.requireNonNull(supplied, "The bufferSupplier returned a null Collection");
      buffer = (Collection) supplied;
      Object mapped = parent.bufferClose.apply(t);
      ReactionEntity.requireNonNull(mapped, "The bufferClose returned a null ObservableSource");
      closeSource = (ObservableSource) mapped;
    } catch (Throwable ex) {
      Sentinel.throwIfFatal(ex);
      DisposableHelper.dispose(parent.upstream);
      parent.onError(ex);
      return;
    }
    // The index is read and bumped outside the lock, so each opening gets the next number: 0, 1, 2
    // and so on.
    long index = parent.index;
    parent.index = 1L + index;
    synchronized (parent) {
      Map buffers = parent.buffers;
      // A null map means the parent has already terminated. The new buffer is dropped, and no
      // close observer is subscribed.
      if (buffers == null) {
        return;
      }
      buffers.put(index, buffer);
    }
    // The close observer is registered before it subscribes, so it is tracked even if the close
    // source signals at once.
    BufferCloseObserver closeObserver = new BufferCloseObserver(parent, index);
    parent.observers.add(closeObserver);
    closeSource.subscribe(closeObserver);
  }

  @Override
  public void onError(Throwable t) {
    // Marks this observer finished without calling dispose on the upstream it holds.
    lazySet(DisposableHelper.DISPOSED);
    BufferBoundarySupervisor parent = this.parent;
    DisposableHelper.dispose(parent.upstream);
    parent.observers.delete(this);
    parent.onError(t);
  }

  @Override
  public void onComplete() {
    lazySet(DisposableHelper.DISPOSED);
    BufferBoundarySupervisor parent = this.parent;
    parent.observers.delete(this);
    // The parent finishes only when nothing else is registered. For example, if one buffer's close
    // observer is still open, the size is 1 and the drain waits.
    if (parent.observers.size() == 0) {
      DisposableHelper.dispose(parent.upstream);
      parent.done = true;
      parent.drain();
    }
  }
}
