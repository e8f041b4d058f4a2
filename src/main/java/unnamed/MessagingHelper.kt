/*
 * Gathers standalone helpers in a companion object, next to an abstract base that declares task
 * init and start hooks, instance copying, and compare-and-set accessors over future waiter and
 * listener state. The helpers cover Firebase messaging analytics, log tag shortening, argument and
 * range checks, capacity growth arithmetic, serializer lookup errors, episode paging and playback
 * speed parsing. They rarely depend on each other: logDebug goes through logTag, checkNotNull goes
 * through requireNonNull, and toDescriptorArray falls back to emptyDescriptors. Beyond those two
 * fields, the companion keeps no state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.common.base.Strings
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.messaging.NotificationParams

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

abstract class MessagingHelper {
    abstract fun init(
        context: Context,
        tag: String,
        config: TaskConfig,
        initScope: MultiTaskHandler,
        priority: TaskPriority
    )

    abstract fun start(
        context: Context,
        config: TaskConfig,
        startScope: MultiTaskHandler,
        priority: TaskPriority
    )

    abstract fun createInstance(): Any

    abstract fun copyWith(result: Any): MessagingHelper

    abstract fun putThread(node: FutureWaiter, waiter: Thread)

    abstract fun putNext(pred: FutureWaiter, succ: FutureWaiter)

    abstract fun casListeners(owner: AbstractFutureState, expect: FutureListener, update: FutureListener): Boolean

    abstract fun casWaiters(owner: AbstractFutureState, expect: FutureWaiter, update: FutureWaiter): Boolean

    abstract fun compareAndSetValue(owner: AbstractFutureState, expect: Any?, update: Any?): Boolean

    abstract fun getHead(owner: AbstractFutureState): FutureListener?

    abstract fun getTail(owner: AbstractFutureState): FutureWaiter?

    companion object {
        @JvmStatic
        fun logDebug(
            tag: String,
            format: String,
            arg: Any?
        ) {
            // Checking isLoggable first means String.format only runs when debug logging is
            // enabled for the shortened tag.
            if (Log.isLoggable(logTag(tag), Log.DEBUG)) {
                Log.d(logTag(tag), String.format(format, arg))
            }
        }

        @JvmField
        val sharedCompanion: SharedCompanion = SharedCompanion(23)

        @JvmField
        val emptyDescriptors: Array<SerialDescriptor> = arrayOf()

        @JvmStatic
        fun logMessageEvent(event: String, bundle: Bundle?) {
            // If FirebaseApp.getInstance() throws IllegalStateException, nothing is logged. The same call is made
            // again below to fetch analytics.
            try {
                FirebaseApp.getInstance()
            } catch (ignored: IllegalStateException) {
                return
            }
            val msg = bundle ?: Bundle()

            // Each source key is copied only when present. Label and channel are also skipped when
            // empty, and "from" is kept only for topic senders, for example "/topics/news".
            val params = Bundle().apply {
                msg.getString("google.c.a.c_id")?.let { putString("_nmid", it) }
                msg.getString("google.c.a.c_l")?.let { putString("_nmn", it) }
                val label = msg.getString("google.c.a.m_l")
                if (!label.isNullOrEmpty()) putString("label", label)
                val channel = msg.getString("google.c.a.m_c")
                if (!channel.isNullOrEmpty()) putString("message_channel", channel)
                msg.getString("from")?.takeIf { it.startsWith("/topics/") }?.let { putString("_nt", it) }

                // A timestamp that is not an integer, such as "abc", is dropped without error.
                msg.getString("google.c.a.ts")?.toIntOrNull()?.let { putInt("_nmt", it) }

                // getString would already return null for a missing key, so the containsKey guard
                // only restates that.
                val ttl = msg.getString("google.c.a.udt")
                    .takeIf { msg.containsKey("google.c.a.udt") }
                ttl?.toIntOrNull()?.let { putInt("_ndt", it) }

                // _nmc, set to "display" or "data", is added only for the _nr and _nf events.
                val type = if (NotificationParams.isNotification(msg)) "display" else "data"
                if ("_nr" == event || "_nf" == event) putString("_nmc", type)
            }

            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "event=$event params=$params")
            }

            // The event is dropped when no AnalyticsConnector component is available.
            val analytics = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
            if (analytics != null) {
                analytics.logEvent("fcm", event, params)
            }
        }

        @JvmStatic
        fun logTag(component: String): String {
            val tag = "TRuntime.$component"
            // Before Android O, tags longer than 23 characters are cut. "TRuntime." is 9
            // characters, so a 21-character component gives a 30-character tag, which is trimmed
            // to its first 23.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && tag.length > 23) {
                tag.substring(0, 23)
            } else tag
        }

        @JvmStatic
        fun KClass<*>.serializerNotFound(): Nothing {
            throw SerializationException(
                "Serializer for class '" + simpleName + "' is not found.\n" +
                        "Mark the class as @Serializable or provide the serializer explicitly."
            )
        }

        // Returns false for a null intent and for the direct-boot receive action. Otherwise it
        // returns true only when the extra "google.c.a.e" is exactly "1".
        @JvmStatic
        fun isSilentMessage(intent: Intent?): Boolean {
            return intent?.let {
                if ("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
                    return false
                }
                return intent.extras?.getString("google.c.a.e") == "1"
            } ?: false
        }

        // Other collections are converted element by element with toInt, which truncates, so 2.9
        // becomes 2.
        @JvmStatic
        fun Collection<Number>.toIntArraySafe(): IntArray {
            // The IntArrayAsList fast path copies the range array[start, end) directly instead of
            // iterating.
            if (this is IntArrayAsList) {
                return this.array.copyOfRange(this.start, this.end)
            }
            return IntArray(size).also { array ->
                this.forEachIndexed { index, element ->
                    array[index] = element.toInt()
                }
            }
        }

        // A SerialDescriptorExtension supplies its own name set. Any other descriptor has its element names collected by
        // index.
        @JvmStatic
        fun SerialDescriptor.toSet(): Set<String> =
            when (this) {
                is SerialDescriptorExtension -> serialNames
                else -> (0 until elementsCount).mapTo(HashSet(elementsCount)) { getElementName(it) }
            }

        // Throws IllegalArgumentException carrying msg when expr is false.
        @JvmStatic
        fun checkArgument(msg: String, expr: Boolean) {
            require(expr) { msg }
        }

        @JvmStatic
        fun Any?.checkNotNull() {
            this.requireNonNull("Argument must not be null")
        }

        @JvmStatic
        fun Any?.requireNonNull(message: String) {
            this ?: throw NullPointerException(message)
        }


        // The round trip catches overflow: 2147483648L becomes -2147483648 as an Int, which widens
        // to a different Long, so require throws IllegalArgumentException.
        @JvmStatic
        fun toIntExact(value: Long): Int {
            val result = value.toInt()
            require(result.toLong() == value) {
                Strings.lenientFormat("Out of range: %s", value)
            }
            return result
        }

        // A null or empty list returns the shared emptyDescriptors array, and any other list
        // returns a new array.
        @JvmStatic
        fun List<SerialDescriptor>?.toDescriptorArray(): Array<SerialDescriptor> =
            (if (isNullOrEmpty()) null else toTypedArray()) ?: emptyDescriptors

        // For example, 3000000000L clamps to Int.MAX_VALUE, and values inside the Int range
        // convert unchanged.
        @JvmStatic
        fun clampToInt(value: Long): Int {
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> value.toInt()
            }
        }

        // max is 2^30 - 1. curr is raised to at least min and then capped at max, so curr 5 with
        // min 16 gives 16, and curr Int.MAX_VALUE gives 1073741823. A min above max throws.
        @JvmStatic
        fun clampMaxCapacity(curr: Int, min: Int): Int {
            val max = 1073741823

            if (min > max) throw IllegalArgumentException(
                Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", min, max)
            )

            return minOf(maxOf(curr, min), max)
        }

        // The search consumes the iterator up to the first match. A null element matches null
        // entries, and any other element is compared with its own equals.
        @JvmStatic
        fun containsElement(iterator: TransformedIterator, element: Any?): Boolean {
            // Presence is checked on the backing iterator, elements come from the wrapper
            val backing = iterator.backingIterator
            if (element == null) {
                while (backing.hasNext()) {
                    if (iterator.next() == null) {
                        return true
                    }
                }
            } else {
                while (backing.hasNext()) {
                    if (element == iterator.next()) {
                        return true
                    }
                }
            }
            return false
        }

        // Type parameters and non-class classifiers both throw IllegalStateException; only a
        // KClass classifier is returned.
        @JvmStatic
        fun KType.getKClass(): KClass<out Any> {
            return when (val cls = classifier) {
                is KClass<*> -> cls
                is KTypeParameter -> {
                    throw IllegalStateException(
                        "Captured type paramerer $cls from generic non-reified function. " +
                                "Such functionality cannot be supported as $cls is erased, either specify serializer explicitly or make " +
                                "calling function inline with reified $cls"
                    )
                }

                else -> throw IllegalStateException(
                    "Only KClass supported as classifier, got $cls"
                )
            }
        }

        // Growth is 1.5x plus one: old 10 gives 16. With minCapacity 40, 16 is too small, so
        // highestOneBit(39) = 32 is doubled to 64. A negative minCapacity throws AssertionError,
        // and a sum that overflows is capped at Integer.MAX_VALUE.
        @JvmStatic
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) // overflow
            {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE
            }
            return newCapacity
        }

        // Returns the receiver when it is non-null, otherwise second, and throws
        // NullPointerException only when both are null.
        @JvmStatic
        fun Any?.firstNonNull(second: Any?): Any =
            when {
                this != null -> this
                second != null -> second
                else -> throw NullPointerException("Both parameters are null")
            }

        // Requires an already-done future and otherwise throws IllegalStateException. Interrupts
        // during get are swallowed and retried, then re-asserted on the thread in finally.
        // ExecutionException from get propagates.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun Future<*>.getUninterruptibly(): Any? {
            var interrupted = false
            check(this.isDone) { Strings.lenientFormat("Future was expected to be done: %s", this) }
            try {
                while (true) {
                    try {
                        return this.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        // Splits episodes into pages of 50. For 120 episodes there are 3 pages, 1–50, 51–100 and
        // 101–120, so requestedStart 75 gives (51, 100). A start outside every page, or 0 total
        // episodes, falls back to (1, 50).
        @JvmStatic
        fun findPageRange(totalEpisodes: Int, requestedStart: Int): EpisodeProgress {
            val episodesPerPage = 50

            val ranges = mutableListOf<EpisodeProgress>()
            var start = 1

            val totalPages =
                if (totalEpisodes % episodesPerPage > 0) totalEpisodes / episodesPerPage + 1 else totalEpisodes / episodesPerPage

            for (i in 0 until totalPages) {
                val end = (start + episodesPerPage - 1).let { if (it > totalEpisodes) totalEpisodes else it }
                ranges.add(EpisodeProgress(start, end))
                start = end + 1
            }

            return ranges.find { requestedStart in it.start..it.end } ?: EpisodeProgress(1, episodesPerPage)
        }

        // end is exclusive, and -1 means target was not found in that range.
        @JvmStatic
        fun IntArray.indexOfInRange(target: Int, start: Int, end: Int): Int {
            for (i in start until end) {
                if (this[i] == target) {
                    return i
                }
            }
            return -1
        }

        // Any unlisted string, including "1.0x", yields normal speed 1.0.
        @JvmStatic
        fun parseSpeed(option: String): Float {
            return when (option) {
                "0.5x" -> 0.5f
                "0.75x" -> 0.75f
                "1.25x" -> 1.25f
                "1.5x" -> 1.5f
                "2.0x" -> 2.0f
                else -> 1.0f
            }
        }

        // True only for a non-null content URI whose authority is exactly "media".
        @JvmStatic
        fun Uri?.isMediaUri(): Boolean {
            return this != null && ("content" == this.scheme) && ("media" == this.authority)
        }

    }
}
