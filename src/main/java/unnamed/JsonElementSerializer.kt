package unnamed

object JsonElementSerializer : KSerializer<JsonElement> {

    override val descriptor: SerialDescriptor =
        cq.n("kotlinx.serialization.json.JsonElement", p32.b, arrayOf<SerialDescriptor>(), b51.f)

    override fun deserialize(decoder: Decoder): JsonElement {
        val input = zt0.L(decoder)
        return input.h()
    }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        zt0.M(encoder)
        // Dispatches on the runtime type, so each element kind is written with its own serializer.
        when (value) {
            is JsonPrimitive -> encoder.v(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.v(JsonObjectSerializer, value)
            is JsonArray -> encoder.v(JsonArraySerializer, value)
        }
    }
}
