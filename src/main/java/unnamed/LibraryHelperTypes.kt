package unnamed

import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet

// Types that MessagingHelper's and CommonUtils' library copies name; only what they use.

/** The task settings and priority of MessagingHelper's init/start. */
class TaskConfig
class TaskPriority

/** Guava AbstractFuture's parts that MessagingHelper's atomic helper works on: the future, a listener, a waiter. */
open class AbstractFutureState
class FutureListener
class FutureWaiter

class SharedCompanion(@JvmField val value: Int)

/** Guava's Ints.asList view: array[start until end] as a list of numbers. */
class IntArrayAsList(@JvmField val array: IntArray, @JvmField val start: Int, @JvmField val end: Int) :
    AbstractList<Number>() {
    override val size: Int get() = end - start
    override fun get(index: Int): Number = array[start + index]
}

/** Guava's TransformedIterator: the items of backingIterator, each passed through transform. */
abstract class TransformedIterator(@JvmField val backingIterator: Iterator<*>) : Iterator<Any?> {
    abstract fun transform(from: Any?): Any?
    override fun hasNext(): Boolean = backingIterator.hasNext()
    override fun next(): Any? = transform(backingIterator.next())
}

/** The service that CommonUtils.createServiceIterator loads in place of ServiceLoader, and its one built-in entry. */
interface ServiceEntry
class DefaultServiceEntry : ServiceEntry

/** A player state change queued for the player's listeners: (state, event). */
class PlayerStateEvent(@JvmField val state: SimpleBasePlayer.State, @JvmField val event: Int) : ListenerSet.Event<Any> {
    override fun invoke(listener: Any) = Unit
}
