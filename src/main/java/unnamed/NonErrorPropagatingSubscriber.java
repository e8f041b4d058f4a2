/*
 * Subscriber wrapper whose tryOnError always returns false, declining every error offered to it.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public final class NonErrorPropagatingSubscriber extends AbstractSubscriber {
  public NonErrorPropagatingSubscriber(Subscriber downstream) {
    super(downstream);
  }

  @Override
  public boolean tryOnError(Throwable e) {
    return false;
  }
}
