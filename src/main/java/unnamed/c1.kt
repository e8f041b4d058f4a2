package unnamed

abstract class c1 {
    @JvmField
    var b: Array<d1?>? = null

    @JvmField
    var c = 0

    @JvmField
    var d = 0

    @JvmField
    var f: ts2? = null

    abstract fun e(): d1

    abstract fun f(): Array<d1?>

    fun d(): d1 {
        var subscriptionCount: ts2? = null
        val result = synchronized(this) {
            val current = this.b
            // The slot array is created on first use and doubled once all of its slots are in use
            // (4 becomes 8). The new entries start null and are filled by e().
            val slots: Array<d1?> = if (current == null) {
                f().also { this.b = it }
            } else if (c >= current.size) {
                current.copyOf(current.size * 2).also { this.b = it }
            } else {
                current
            }
            var index = d
            var slot: d1
            // The search starts at d and wraps to 0. It ends only when slot.a(this) returns true.
            do {
                slot = slots[index] ?: e().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
            } while (!slot.a(this)) // stop once a free slot was taken
            // The next search starts after the slot just taken.
            d = index
            c++
            subscriptionCount = f // read under the lock, used outside of it
            slot
        }
        // Count updates happen after the lock is released.
        subscriptionCount?.v(1)
        return result
    }

    fun g(slot: d1) {
        var subscriptionCount: ts2? = null
        val continuations = synchronized(this) {
            c--
            subscriptionCount = f
            // With no slots in use, the search restarts at index 0.
            if (c == 0) d = 0
            slot.b(this)
        }

        // Resume outside of the lock
        for (continuation in continuations) {
            continuation?.resumeWith(Result.success(Unit))
        }

        subscriptionCount?.v(-1)
    }

    fun h(): ts2 {
        synchronized(this) {
            var subscriptionCount = f
            if (subscriptionCount == null) {
                // Created lazily and seeded with the current count c, so later +1/-1 updates stay
                // consistent with it.
                subscriptionCount = ts2(1, Int.MAX_VALUE, 2)
                subscriptionCount.a(c)
                f = subscriptionCount
            }
            return subscriptionCount
        }
    }
}
