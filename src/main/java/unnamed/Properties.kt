/*
 * Holds arbitrary keyed values in a mutable map, by default a new ConcurrentHashMap for each
 * instance.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    val data: MutableMap<Any, Any?> = ConcurrentHashMap()
)
