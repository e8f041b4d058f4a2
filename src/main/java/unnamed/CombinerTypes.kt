package unnamed

import io.reactivex.functions.Function

/** MultiTaskHandler's combiner roles (RxJava's zip/combineLatest array functions). */
interface BiCombiner {
    fun combine(first: Any?, second: Any?): Any?
}

/** Holds the combiner that MultiTaskHandler's default apply branch calls with a one-element array. */
class CombinerHolder(@JvmField val combiner: Function<Array<Any?>, Any?>)

/** The cache policy a request is made with. */
enum class CachePolicy { DEFAULT }

/** A request of MultiTaskHandler.createRequest: its first value and cache policy. */
class PlaybackRequest(val value: Int, val policy: CachePolicy)

/** SwitchClickListener mode 0: a holder whose callback gets the payload's value. */
fun interface ActionCallback {
    fun onAction(value: Any?)
}

class ActionHolder(@JvmField var callback: ActionCallback? = null)

class ActionPayload(@JvmField val value: Any?)
