/*
 * Serializes any Number as a Long, using the built-in Long descriptor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object LongSerializer : KSerializer<Any?> {
	override val descriptor: SerialDescriptor = Long.serializer().descriptor
	override fun deserialize(decoder: Decoder): Any = decoder.decodeLong()
	/**
	 * null or a non-Number throws ClassCastException. Fractions truncate, so 2.9 encodes as 2.
	 */
	override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeLong((value as Number).toLong())
}
