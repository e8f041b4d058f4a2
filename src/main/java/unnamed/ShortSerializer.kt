package unnamed

/**
 * Stateless; it maps straight onto the encoder's and decoder's short primitives.
 */
object ShortSerializer : DataSerializer<Short> {
    override val descriptor: DataDescriptor = CharPrimitiveDescriptor("kotlin.Short", PrimitiveKinds.SHORT)

    override fun deserialize(decoder: DataDecoder): Short {
        return decoder.decodeShort()
    }

    override fun serialize(encoder: DataEncoder, value: Short) {
        encoder.encodeShort(value)
    }
}
