package unnamed

import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet

// Types that MessagingHelper's and CommonUtils' library copies name; only what they use.

/** The task settings and priority of MessagingHelper's init/start. */
class TaskConfig
class TaskPriority

/** Guava AbstractFuture's parts as MessagingHelper's atomic helper names them: the future, a listener, a waiter. */
open class a0
class r
class z

class SharedCompanion(@JvmField val value: Int)

/** Guava's Ints.asList view: b[c until d] as a list of numbers. */
class e31(@JvmField val b: IntArray, @JvmField val c: Int, @JvmField val d: Int) : AbstractList<Number>() {
    override val size: Int get() = d - c
    override fun get(index: Int): Number = b[c + index]
}

/** Guava's TransformedIterator: the items of the backing iterator b, each passed through a. */
abstract class kc1(@JvmField val b: Iterator<*>) : Iterator<Any?> {
    abstract fun a(from: Any?): Any?
    override fun hasNext(): Boolean = b.hasNext()
    override fun next(): Any? = a(b.next())
}

/** The service that CommonUtils.createServiceIterator loads in place of ServiceLoader, and its one built-in entry. */
interface ServiceEntry
class DefaultServiceEntry : ServiceEntry

/** A player state change queued for the player's listeners: (state, event). */
class PlayerStateEvent(@JvmField val state: SimpleBasePlayer.State, @JvmField val event: Int) : ListenerSet.Event<Any> {
    override fun invoke(listener: Any) = Unit
}
