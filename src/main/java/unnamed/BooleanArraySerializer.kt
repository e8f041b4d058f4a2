/*
 * Serializes BooleanArray values one element at a time through the shared primitive-array base.
 * Decoding appends each boolean to a BooleanArrayBuilder, and encoding writes the first size
 * entries by their index.
 */
package unnamed

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object BooleanArraySerializer : PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(BooleanSerializer) {
    override fun BooleanArray.collectionSize(): Int {
        return size
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: BooleanArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    /**
     * The existing array becomes the builder's buffer with position at its end, so it counts as
     * fully filled; ensureCapacity(10) runs before any further append.
     */
    override fun BooleanArray.toBuilder(): BooleanArrayBuilder {
        val content = this
        return BooleanArrayBuilder().apply {
            this.buffer = content
            this.position = content.size
            ensureCapacity(10)
        }
    }

    override fun empty(): BooleanArray {
        return BooleanArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        // Only indices below size are written, so extra capacity past size in content is never
        // encoded.
        for (index in 0..<size) {
            encoder.encodeBooleanElement(descriptor, index, content[index])
        }
    }
}
