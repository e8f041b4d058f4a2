package unnamed

import kotlin.collections.ArrayDeque

internal object JsonPool {
    private const val DEFAULT_POOL_SIZE_BOUND: Int = 1 shl 20

    // Pool size bound, overridable through a system property
    val poolSize: Int = runCatching {
        // A missing property throws inside runCatching and a non-numeric one gives null. Both fall
        // back to 1 shl 20 (1,048,576).
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: DEFAULT_POOL_SIZE_BOUND
    val pool = ArrayDeque<Any>()
    var createdCount = 0

    // Takes a pooled buffer, or a new one of 128 chars when the pool is empty.
    fun take(): CharArray = synchronized(this) {
        (pool.removeLastOrNull() as CharArray?)?.also { createdCount -= it.size }
    } ?: CharArray(128)
}
