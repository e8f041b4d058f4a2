// Stand-in for the BidMachine SDK (not served): the analytics sender. It hands each event to
// [send] (a failure there is the event's failure) and keeps batches, flushes and events to retry.
package io.bidmachine.analytics.internal

class g0(private val send: (a0) -> Unit = {}) {
    val batches = mutableListOf<Pair<String, List<a0>>>()
    val flushed = mutableListOf<String>()
    val toRetry = mutableListOf<a0>()

    fun a(placement: String, events: List<a0>) {
        batches += placement to events
    }

    fun a(event: a0): Result<Unit> = runCatching { send(event) }

    fun a(placement: String) {
        flushed += placement
    }

    fun a(failed: List<a0>) {
        toRetry += failed
    }
}
