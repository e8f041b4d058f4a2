/*
 * Collects flow values into a target chosen by mode: 0 stores each value as a Snapshot on a
 * StateHolder, and any other mode captures exactly one value in a Ref.ObjectRef.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ElementCollector(val target: Any, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (target as StateHolder<*>).snapshot.set(value as Snapshot)
            }
            else -> {
                val singleRef = target as Ref.ObjectRef<Any?>
                // The reference must start as Sentinel.UNSET; a second value finds it filled and
                // throws.
                if (singleRef.element !== Sentinel.UNSET) {
                    throw IllegalArgumentException("Flow has more than one element")
                }
                singleRef.element = value
            }
        }
    }
}
