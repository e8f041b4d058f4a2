package unnamed

import kotlinx.serialization.json.Json

class c61(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit,
    flags: Int
) : t51(json, nodeConsumer, flags) {

    lateinit var tag: String

    @JvmField
    var i = true

    override fun L(): JsonElement = JsonObject(g as Map<String, JsonElement>)

    override fun M(key: String, element: JsonElement) {
        // Elements arrive as key, value pairs, and i true means this element is the key. A
        // repeated key replaces the earlier value in g.
        if (i) {
            // map keys have to be primitives
            tag = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw
                cq.d(JsonObjectSerializer.descriptor)
                is JsonArray -> throw

                cq.d(JsonArraySerializer.descriptor)
            }
            i = false
        } else {
            (g as MutableMap<String, JsonElement>)[tag] = element
            i = true
        }
    }
}
