/*
 * DisposableHandle that cancels a posted task by removing every pending post of that Runnable from
 * the host's Handler. A run that is already executing is not interrupted.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerCallbackDisposable implements DisposableHandle {
  public final HandlerHost host;
  public final Runnable task;

  public HandlerCallbackDisposable(HandlerHost host, Runnable runnable) {
    this.host = host;
    this.task = runnable;
  }

  @Override
  public void dispose() {
    host.handler.removeCallbacks(task);
  }
}
