package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ProducerScope

/**
 * Flow producer that rejects a block which returned without suspending in awaitClose.
 */
class CallbackFlowProducer<T>(
    @JvmField val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: Int
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {
    /**
     * super.collectTo runs the block first. The check runs only after a normal return, so a thrown
     * exception skips it.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)

        // Fails when the block returned without ending in awaitClose
        if (!scope.isClosedForSend) {
            error(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }

    /**
     * A copy with a new context, capacity or overflow mode reuses the block, so the check still
     * applies.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): ChannelFlow<T> =
        CallbackFlowProducer(block, context, capacity, onBufferOverflow)
}
