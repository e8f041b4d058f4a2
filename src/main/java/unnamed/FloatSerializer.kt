package unnamed

import kotlinx.serialization.builtins.serializer

object FloatSerializer : KSerializer<Float> {
    /**
     * Serial name "kotlin.Float" with kind FLOAT; the value is read and written as a raw float.
     */
    override val descriptor: SerialDescriptor = Float.serializer().descriptor

    override fun deserialize(decoder: Decoder): Float {
        return decoder.decodeFloat()
    }

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }
}
