/*
 * Stateless static helpers: integer codes mapped to names, where unknown codes either give the
 * text null or throw; string builders that start from a base string or extend a caller's builder;
 * null checks that name the checked value; and varint size sums over three protobuf runtimes.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAdListener
import com.explorestack.protobuf.CodedOutputStream
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.common.util.Log
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Shared helpers for value names, string building, null checks and encoded sizes.
 */
object CommonUtils {
    /**
     * Maps 1 to Single and 2 to Factory; any other code throws NullPointerException instead of
     * returning a name.
     */
    @JvmStatic
    fun describeLoadType(type: Int): String =
        when (type) {
            1 -> "Single"
            2 -> "Factory"
            else -> throw NullPointerException()
        }

    /**
     * Codes 1 to 10 map to token names in order, so 7 gives NUMBER; codes outside that range
     * return the text null, not a null reference.
     */
    @JvmStatic
    fun jsonTokenName(tokenType: Int): String =
        when (tokenType) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }

    /**
     * Codes 1 to 4 name levels DEBUG through NONE; any other code gives the text null.
     */
    @JvmStatic
    fun logLevelName(level: Int): String =
        when (level) {
            1 -> "DEBUG"
            2 -> "INFO"
            3 -> "ERROR"
            4 -> "NONE"
            else -> "null"
        }

    @JvmStatic
    fun workStateName(state: Int): String =
        when (state) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> "null"
        }

    /**
     * Codes 1 to 3 answer false and 4 or 5 answer true; any other code throws
     * NullPointerException.
     */
    @JvmStatic
    fun isFinished(type: Int): Boolean =
        when (type) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw NullPointerException()
        }

    /**
     * Adds b, c and d to the varint byte count of a; a = 300 takes two bytes, so with b = 1, c =
     * 3, d = 4 the result is 10.
     */
    @JvmStatic
    fun computeCodedSize(a: Int, b: Int, c: Int, d: Int): Int =
        b + CodedOutputStream.computeUInt32SizeNoTag(a) + d + c

    // Checks both arguments under the given parameter names before reading the length
    @JvmStatic
    fun checkedLength(seq: CharSequence?, label: String, block: Function1<*, *>?, subject: String): Int {
        Intrinsics.checkNotNullParameter(seq, label)
        Intrinsics.checkNotNullParameter(block, subject)
        return seq!!.length
    }

    /**
     * subscribeWith returns the observer it was given, so the Disposable returned is the new
     * MainResultObserver itself.
     */
    @JvmStatic
    fun subscribeWithObserver(viewModel: MovieViewModel, i: Int, source: Single<*>, subject: String): Disposable {
        val subscription = source.subscribeWith(MainResultObserver(viewModel, i))
        Intrinsics.checkNotNullExpressionValue(subscription, subject)
        return subscription
    }

    /**
     * Writes into the caller's builder, which stays extended after the call, and returns its whole
     * content.
     */
    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
        return builder.toString()
    }

    /**
     * Each concat helper starts a fresh builder from base, so concatMixed with x, 1, -, 2 and !
     * yields x1-2!.
     */
    @JvmStatic
    fun concatWithInt(base: String, n: Int): String =
        StringBuilder(base).append(n).toString()

    @JvmStatic
    fun concatWithIntAndString(base: String, n: Int, suffix: String): String =
        StringBuilder(base).append(n).append(suffix).toString()

    @JvmStatic
    fun concatMixed(base: String, a: Int, mid: String, b: Int, suffix: String): String =
        StringBuilder(base).append(a).append(mid).append(b).append(suffix).toString()

    @JvmStatic
    fun concatStrings(base: String, mid: String, suffix: String): String =
        StringBuilder(base).append(mid).append(suffix).toString()

    /**
     * The append helpers change the caller's builder in place and return its full text, including
     * what it held before.
     */
    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, n: Int, suffix: String): String =
        sb.append(n).append(suffix).toString()

    @JvmStatic
    fun appendLongAndString(sb: StringBuilder, code: Long, suffix: String): String =
        sb.append(code).append(suffix).toString()

    @JvmStatic
    fun appendBooleanAndChar(sb: StringBuilder, excluded: Boolean, suffix: Char): String =
        sb.append(excluded).append(suffix).toString()

    /**
     * Returns the builder itself, not a string, so the caller can keep appending.
     */
    @JvmStatic
    fun buildStringWithInt(fmt: String, n: Int, subject: String): StringBuilder =
        StringBuilder(fmt).append(n).append(subject)

    @JvmStatic
    fun buildStringMixed(fmt: String, i: Int, mid: String, count: Int, suffix: String): StringBuilder =
        StringBuilder(fmt).append(i).append(mid).append(count).append(suffix)

    /**
     * Iterates a fixed one-element list holding a new DefaultServiceEntry, whose remove is
     * unsupported; any Throwable raised while building it is rethrown as ServiceConfigurationError
     * with its message and cause.
     */
    @JvmStatic
    fun createServiceIterator(): MutableIterator<ServiceEntry> =
        try {
            Arrays.asList<ServiceEntry>(DefaultServiceEntry()).iterator()
        } catch (th: Throwable) {
            throw ServiceConfigurationError(th.message, th)
        }

    // Checks both arguments under the given parameter names before iterating
    @JvmStatic
    fun sequenceIterator(seq: Sequence<Any?>?, suffix: String, block: Function1<*, *>?, subject: String): Iterator<Any?> {
        Intrinsics.checkNotNullParameter(seq, suffix)
        Intrinsics.checkNotNullParameter(block, subject)
        return seq!!.iterator()
    }

    /**
     * Adds name as one identifier segment under parent; kind only labels a failed null check.
     */
    @JvmStatic
    fun childFqName(name: String, parent: FqName, kind: String): FqName {
        val child = parent.child(Name.identifier(name))
        Intrinsics.checkNotNullExpressionValue(child, kind)
        return child
    }

    /**
     * Only queues the event under eventFlag; listeners receive it once the ListenerSet is flushed.
     */
    @JvmStatic
    fun queuePlayerStateEvent(state: SimpleBasePlayer.State, event: Int, value: ListenerSet<Any>, eventFlag: Int) {
        value.queueEvent(eventFlag, PlayerStateEvent(state, event))
    }

    /**
     * Returns normally only for null; any non-null value throws ClassCastException.
     */
    @JvmStatic
    fun throwIfNotNull(obj: Any?) {
        if (obj != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun logWarningWithInt(fmt: String, n: Int, tag: String) =
        Log.w(tag, StringBuilder(fmt).append(n).toString())

    @JvmStatic
    fun logWarningText(fmt: String, text: String, tag: String) =
        Log.w(tag, StringBuilder(fmt).append(text).toString())

    /**
     * Appends ad to the caller's prefix builder, leaving it changed, before passing the text and
     * tag on.
     */
    @JvmStatic
    fun logAdListenerEvent(prefix: StringBuilder, ad: MaxAdListener, sdk: com.applovin.impl.sdk.n, tag: String) {
        sdk.a(tag, prefix.append(ad).toString())
    }

    /**
     * A null value read for index fails the check with disabledMessage as the label.
     */
    @JvmStatic
    fun getBooleanFlag(flag: Flags.BooleanFlagField, index: Int, disabledMessage: String): Boolean {
        val value = flag.get(index)
        Intrinsics.checkNotNullExpressionValue(value, disabledMessage)
        return value
    }

    /**
     * Same sum as computeCodedSize, using the standard protobuf runtime.
     */
    @JvmStatic
    fun computeProtobufSize(a0: Int, a1: Int, a2: Int, a3: Int): Int =
        a1 + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(a0) + a3 + a2

    @JvmStatic
    fun computeDatastoreProtobufSize(a0: Int, a1: Int, a2: Int, a3: Int): Int =
        a1 + androidx.datastore.preferences.protobuf.CodedOutputStream.computeUInt32SizeNoTag(a0) + a3 + a2

    /**
     * Integer division truncates before scaling, so 7, 2, 3 and 1 give 3 * 3 + 1 = 10; a zero
     * divisor throws ArithmeticException.
     */
    @JvmStatic
    fun scaleAndOffset(value: Int, divisor: Int, multiplier: Int, offset: Int): Int =
        (value / divisor) * multiplier + offset
}
