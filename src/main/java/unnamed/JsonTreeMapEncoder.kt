package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonTreeMapEncoder(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit,
    flags: Int
) : JsonTreeEncoder(json, nodeConsumer, flags) {

    lateinit var tag: String

    @JvmField
    var isKey = true

    override fun getCurrent(): JsonElement = JsonObject(content)

    override fun putElement(key: String, element: JsonElement) {
        // Elements arrive as key, value pairs, and isKey true means this element is the key. A
        // repeated key replaces the earlier value in content.
        if (isKey) {
            // map keys have to be primitives
            tag = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw
                invalidKeyKindException(JsonObjectSerializer.descriptor)
                is JsonArray -> throw

                invalidKeyKindException(JsonArraySerializer.descriptor)
            }
            isKey = false
        } else {
            content[tag] = element
            isKey = true
        }
    }
}
