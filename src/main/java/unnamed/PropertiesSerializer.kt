package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Maps PropertyMapHolder to a map with string keys and values handled by PropertyValueSerializer.
 */
object PropertiesSerializer : KSerializer<PropertyMapHolder> {
    override fun deserialize(decoder: Decoder): PropertyMapHolder {
        decoder.verifyDecoderNotNull()
        // keys are strings
        String.serializer()
        // Unchecked cast; the value types are whatever PropertyValueSerializer decodes.
        val map = mapSerializer(PropertyValueSerializer).deserialize(decoder) as Map<String, Any?>
        return PropertyMapHolder(map)
    }

    override fun serialize(encoder: Encoder, value: PropertyMapHolder) {
        encoder.verifyEncoderNotNull()
        // keys are strings
        String.serializer()
        mapSerializer(PropertyValueSerializer).serialize(encoder, value)
    }

    override val descriptor: SerialDescriptor = PropertyMapDescriptor
}
