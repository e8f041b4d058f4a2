package unnamed

import kotlinx.serialization.builtins.serializer

/**
 * Stateless; it maps straight onto the encoder's and decoder's short primitives.
 */
object ShortSerializer : DataSerializer<Short> {
    override val descriptor: DataDescriptor = Short.serializer().descriptor

    override fun deserialize(decoder: DataDecoder): Short {
        return decoder.decodeShort()
    }

    override fun serialize(encoder: DataEncoder, value: Short) {
        encoder.encodeShort(value)
    }
}
