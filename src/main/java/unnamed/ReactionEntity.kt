package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Locale

/** A review's reaction by this user, kept in Room (reactionType 0 = none). */
@Entity(tableName = "reaction")
data class ReactionEntity(@PrimaryKey var reviewPostId: Int = 0, var reactionType: Int = 0) {
    companion object {
        /** RxJava's null check of a value a supplier or mapper returned. */
        @JvmStatic
        fun <T> requireNonNull(value: T?, message: String): T? =
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, message)

        /** A scalar source (a Callable, as Observable.just) is mapped and subscribed at once; false for any other. */
        @JvmStatic
        fun tryScalarSubscribe(source: Any?, mapper: io.reactivex.functions.Function<Any?, Any?>, observer: io.reactivex.CompletableObserver): Boolean {
            if (source !is java.util.concurrent.Callable<*>) return false
            val inner = try {
                source.call()?.let { requireNonNull(mapper.apply(it), "The mapper returned a null CompletableSource") }
            } catch (ex: Throwable) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex)
                io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer)
                return true
            }
            if (inner == null) io.reactivex.internal.disposables.EmptyDisposable.complete(observer)
            else (inner as io.reactivex.CompletableSource).subscribe(observer)
            return true
        }

        /** A reaction count as shown: 999, 1.2K, 3.4M; none shows 0. */
        @JvmStatic
        fun formatCount(count: Int?): String {
            val n = count ?: 0
            return when {
                n < 1_000 -> n.toString()
                n < 1_000_000 -> String.format(Locale.US, "%.1fK", n / 1_000.0).replace(".0K", "K")
                else -> String.format(Locale.US, "%.1fM", n / 1_000_000.0).replace(".0M", "M")
            }
        }
    }
}
