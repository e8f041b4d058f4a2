/*
 * Serializes a PropertyMapHolder as a map whose values go through PropertyValueSerializer. Each
 * direction runs its verify check on the encoder or decoder first, and PropertyMapDescriptor
 * serves as the descriptor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PropertiesSerializer : KSerializer<PropertyMapHolder> {
    override fun deserialize(decoder: Decoder): PropertyMapHolder {
        decoder.verifyDecoderNotNull()
        // The value types are whatever PropertyValueSerializer decodes.
        return PropertyMapHolder(mapSerializer(PropertyValueSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: PropertyMapHolder) {
        encoder.verifyEncoderNotNull()
        mapSerializer(PropertyValueSerializer).serialize(encoder, value)
    }

    override val descriptor: SerialDescriptor = PropertyMapDescriptor
}
