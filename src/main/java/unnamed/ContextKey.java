/*
 * Coroutine context key used through the shared INSTANCE; it declares no members.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
  public static final ContextKey INSTANCE = new ContextKey();
}
