package unnamed

import java.util.Locale

class ReactionEntity {
    companion object {
        /** RxJava's null check of a value a supplier or mapper returned. */
        @JvmStatic
        fun <T> requireNonNull(value: T?, message: String): T? =
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, message)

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
