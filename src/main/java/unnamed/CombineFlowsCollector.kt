/*
 * Merges several flows into combined snapshots: one worker per flow, launched in the given scope,
 * feeds indexed values into a shared channel, and the loop stores each latest value by index and
 * calls transform on the owner once every slot is filled, until the channel closes.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects all flows at once and calls transform with the latest values once every flow has emitted
class CombineFlowsCollector(
    @JvmField val flows: Array<Flow<Any?>>,
    @JvmField val valuesProvider: ()->Array<Any?>?,
    @JvmField val transform: suspend FlowCollector<Any?>.(Array<Any?>)->Unit,
    @JvmField val owner: FlowCollector<Any?>
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val n = flows.size
        if (n == 0) return
        // Slots start as the sentinel so that the first real value from each flow can be counted
        // toward remaining.
        val values = Array<Any?>(n) { Sentinel.UNINITIALIZED }
        val channel = Channel<IndexedValue<Any?>>(n)
        val count = AtomicInteger(n)
        for (i in 0..<n) {
            coroutineScope.launch {
                CombineWorker(flows, i, count, channel)(this)
            }
        }
        val seen = ByteArray(n)
        var remaining = n
        var roundCounter: Byte = 0

        while (true) {
            roundCounter++
            var element = channel.receiveCatching().getOrNull() ?: return
            // Drain what is already queued, but stop when a flow emits twice in one round
            while (true) {
                val index = element.index
                val oldValue = values[index]
                values[index] = element.value
                // Example: with three flows, remaining goes 3, 2, 1, 0 as each flow's first value
                // arrives, and later values only overwrite their slots.
                if (oldValue === Sentinel.UNINITIALIZED) remaining--
                if (seen[index] == roundCounter) break
                seen[index] = roundCounter
                element = channel.tryReceive().getOrNull() ?: break
            }

            if (remaining == 0) {
                val results = valuesProvider()
                if (results == null) {
                    owner.transform(values)
                } else {
                    // Copies into the provided array so that transform receives that array instead
                    // of the live values buffer.
                    values.copyInto(results)
                    owner.transform(results)
                }
            }
        }
    }
}
