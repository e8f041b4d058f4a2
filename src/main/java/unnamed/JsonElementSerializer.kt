/*
 * Serializes JsonElement values only through the JSON format. Decoding reads a whole element
 * directly from a JsonDecoder. Encoding dispatches on the element's concrete kind to the
 * primitive, object or array serializer. Both directions cast to the JSON-specific decoder or
 * encoder, so using this serializer with any other format throws ClassCastException.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JsonElementSerializer : KSerializer<JsonElement> {

    /**
     * The descriptor is borrowed from the library's own JsonElement serializer, so both
     * serializers describe the same shape.
     */
    override val descriptor: SerialDescriptor =
        JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): JsonElement {
        return (decoder as JsonDecoder).decodeJsonElement()
    }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        // This cast is made before dispatching and fails early for non-JSON encoders.
        encoder as JsonEncoder
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }
}
