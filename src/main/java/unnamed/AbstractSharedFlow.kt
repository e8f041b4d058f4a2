package unnamed

import kotlinx.coroutines.channels.BufferOverflow

abstract class AbstractSharedFlow {
    @JvmField
    var slots: Array<AbstractSharedFlowSlot?>? = null

    @JvmField
    var nCollectors = 0

    @JvmField
    var nextIndex = 0

    @JvmField
    var _subscriptionCount: SubscriptionCountStateFlow? = null

    abstract fun createSlot(): AbstractSharedFlowSlot

    abstract fun createSlotArray(): Array<AbstractSharedFlowSlot?>

    fun allocateSlot(): AbstractSharedFlowSlot {
        var subscriptionCount: SubscriptionCountStateFlow? = null
        val result = synchronized(this) {
            val current = this.slots
            // The slot array is created on first use and doubled once all of its slots are in use
            // (4 becomes 8). The new entries start null and are filled by createSlot().
            val slots: Array<AbstractSharedFlowSlot?> = if (current == null) {
                createSlotArray().also { this.slots = it }
            } else if (nCollectors >= current.size) {
                current.copyOf(current.size * 2).also { this.slots = it }
            } else {
                current
            }
            var index = nextIndex
            var slot: AbstractSharedFlowSlot
            // The search starts at nextIndex and wraps to 0. It ends only when
            // slot.allocateLocked(this) returns true.
            do {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
            } while (!slot.allocateLocked(this)) // stop once a free slot was taken
            // The next search starts after the slot just taken.
            nextIndex = index
            nCollectors++
            subscriptionCount = _subscriptionCount // read under the lock, used outside of it
            slot
        }
        // Count updates happen after the lock is released.
        subscriptionCount?.increment(1)
        return result
    }

    fun freeSlot(slot: AbstractSharedFlowSlot) {
        var subscriptionCount: SubscriptionCountStateFlow? = null
        val continuations = synchronized(this) {
            nCollectors--
            subscriptionCount = _subscriptionCount
            // With no slots in use, the search restarts at index 0.
            if (nCollectors == 0) nextIndex = 0
            slot.freeLocked(this)
        }

        // Resume outside of the lock
        for (continuation in continuations) {
            continuation?.resumeWith(Result.success(Unit))
        }

        subscriptionCount?.increment(-1)
    }

    fun subscriptionCount(): SubscriptionCountStateFlow {
        synchronized(this) {
            var subscriptionCount = _subscriptionCount
            if (subscriptionCount == null) {
                // Created lazily and seeded with the current count nCollectors, so later +1/-1
                // updates stay consistent with it.
                subscriptionCount = SubscriptionCountStateFlow(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST.ordinal)
                subscriptionCount.emitInitial(nCollectors)
                _subscriptionCount = subscriptionCount
            }
            return subscriptionCount
        }
    }
}
