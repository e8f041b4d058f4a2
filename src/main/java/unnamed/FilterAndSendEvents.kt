package unnamed

import io.bidmachine.analytics.internal.a0
import io.bidmachine.analytics.internal.g0

/**
 * Xử lý batch các event có b() khác null, rồi xử lý từng event.
 * 1 faulty event không ảnh hưởng đến các event còn lại;
 * các event lỗi được gom lại và xử lý riêng ở cuối.
 */
private suspend fun g0.filterAndSendEvents(
    placementName: String,
    events: List<a0>,
) {
    // Only events whose b() is non-null go into the batch call.
    val filteredEvents = events.filter { it.b() != null }

    a(placementName, filteredEvents)
    // Every event, including those filtered out above, is passed one at a time, and failures are
    // collected.
    val failedUniqueEvents = events.filter {
        a(it).isFailure
    }
    a(placementName)

    // Skipped when no event failed.
    if (failedUniqueEvents.isNotEmpty()) {
        a(failedUniqueEvents)
    }
}
