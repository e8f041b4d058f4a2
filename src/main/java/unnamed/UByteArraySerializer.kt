/*
 * Serializes UByteArray through the PrimitiveArraySerializer base by treating each unsigned byte
 * as an inline element that holds a signed byte. Encoding writes content[i].toByte() for the first
 * size entries. Decoding reads back one byte per index, converts it to UByte and appends it to a
 * UByteArrayBuilder. toBuilder wraps an existing array so that decoding can extend it. INSTANCE
 * provides a ready serializer built on UByte's own serializer.
 */
package unnamed

import kotlin.UByte
import kotlin.UByteArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

class UByteArraySerializer(elementSerializer: KSerializer<UByte>) :
    PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(elementSerializer) {

    override fun UByteArray.collectionSize() = size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean) {
        // The signed byte is reinterpreted as unsigned, so an encoded -1 becomes 255.
        val element = decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte()
        // Capacity is ensured before the write so that the write at position stays inside buffer.
        builder.ensureCapacity()
        // position is both the write index and the element count; it advances after each element.
        builder.buffer[builder.position++] = element
    }

    override fun UByteArray.toBuilder(): UByteArrayBuilder {
        val builder = UByteArrayBuilder()
        builder.buffer = this
        // Setting position to the size makes further reads append after the existing elements.
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): UByteArray {
        // A zero-length array is returned, for example when the input has no elements.
        return UByteArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        // Only indices below size are written, so trailing slots past size are ignored.
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeByte(content[i].toByte())
        }
    }

    companion object {
        @JvmField
        val INSTANCE = UByteArraySerializer(UByte.serializer())
    }
}
