package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Bit set sized by a descriptor's element count: the first 64 bits live in [firstWord], the rest in [words].
 */
class BitArray(
    val descriptor: SerialDescriptor,
    readIfAbsent: AbsentElementReader
) {
    val readIfAbsent: Function2<*, *, *> = readIfAbsent
    var firstWord = 0L
    val words: LongArray

    init {
        // bits beyond the element count are set up front
        val bits = descriptor.elementsCount
        when {
            bits <= Long.SIZE_BITS -> {
                // At exactly 64 elements nothing is preset, because a shift by 64 wraps to a shift
                // of 0 and would set every bit.
                if (bits != Long.SIZE_BITS) firstWord = (-1L) shl bits
                words = EMPTY_WORDS
            }
            else -> {
                // Example: 100 elements give (99 ushr 6) = 1 extra word holding bits 64 to 127,
                // and bits 100 to 127 are preset.
                words = LongArray((bits - 1) ushr 6)
                if (bits and 0x3f != 0) words[words.lastIndex] = (-1L) shl bits
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY_WORDS = LongArray(0)
    }
}
