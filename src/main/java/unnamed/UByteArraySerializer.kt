package unnamed

import kotlin.UByte
import kotlin.UByteArray

class UByteArraySerializer(elementSerializer: KSerializer<UByte>) :
    PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(elementSerializer) {

    override fun collectionSize(collection: UByteArray) = collection.size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean) {
        val element = decoder.e(descriptor, index).E().toUByte()
        builder.b()
        // b is both the write position and the element count, and it advances after each element.
        builder.a[builder.b++] = element
    }

    override fun toBuilder(collection: UByteArray): UByteArrayBuilder {
        val builder = UByteArrayBuilder()
        builder.a = collection
        // Setting b to the size makes further reads append after the existing elements.
        builder.b = collection.size
        builder.b(10)
        return builder
    }

    override fun empty(): UByteArray {
        return UByteArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        for (i in 0 until size) {
            // Each value is written as the signed byte with the same bits, so 200u goes out as -56
            // and reads back as 200u via toUByte().
            encoder.r(descriptor, i).h(content[i].toByte())
        }
    }

    companion object {
        @JvmField
        val INSTANCE = UByteArraySerializer(cz2.a)
    }
}
