/*
 * Continuation singleton with the empty coroutine context. It ignores every resume, whether with a
 * value or with a failure.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
  public static final EmptyContinuation INSTANCE = new EmptyContinuation();

  public static final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

  @Override public CoroutineContext getContext() {
    return emptyContext;
  }

  /**
   * The result is discarded, so nothing waits on or sees it.
   */
  @Override public void resumeWith(Object o) {}
}
