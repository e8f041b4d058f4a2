/*
 * Adapts Char to kotlinx.serialization by reusing the built-in Char descriptor and handing
 * encoding and decoding straight to the encoder's and decoder's char primitives.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object CharSerializer : KSerializer<Char> {
    /**
     * A primitive descriptor for element [kotlin.Char]
     */
    @JvmField
    val charDescriptor: SerialDescriptor = Char.serializer().descriptor
    /**
     * Returns the shared field rather than asking Char.serializer() again on each access.
     */
    override val descriptor: SerialDescriptor
        get() = charDescriptor

    override fun serialize(encoder: Encoder, value: Char) {
        encoder.encodeChar(value)
    }

    override fun deserialize(decoder: Decoder): Char {
        return decoder.decodeChar()
    }
}
