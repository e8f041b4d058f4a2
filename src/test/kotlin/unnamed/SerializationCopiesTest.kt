/*
 * Round-trips values through the default kotlinx Json instance using local serializers for
 * primitives, primitive arrays, JSON trees and property maps. It also checks a tree encoder, a bit
 * array of absent elements and a pooled string buffer directly.
 */
package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalUnsignedTypes::class)
class SerializationCopiesTest {
    private val json = Json

    @Test
    fun primitiveSerializersRoundTripThroughJson() {
        assertEquals("7", json.encodeToString(ShortSerializer, 7))
        assertEquals(1.5f, json.decodeFromString(FloatSerializer, json.encodeToString(FloatSerializer, 1.5f)))
        assertEquals("\"x\"", json.encodeToString(CharSerializer, 'x'))
        assertEquals('y', json.decodeFromString(CharSerializer, "\"y\""))
        // Any number is narrowed to a long.
        assertEquals("3", json.encodeToString(LongSerializer, 3.9))
        assertEquals(42L, json.decodeFromString(LongSerializer, "42"))
        assertEquals("kotlin.Short", ShortSerializer.descriptor.serialName)
    }

    @Test
    fun primitiveArraySerializersWriteAndReadEachElement() {
        val booleans = booleanArrayOf(true, false, true)
        assertEquals("[true,false,true]", json.encodeToString(BooleanArraySerializer, booleans))
        assertArrayEquals(booleans, json.decodeFromString(BooleanArraySerializer, "[true,false,true]"))
        val bytes = ubyteArrayOf(1u, 200u)
        // 200u is above the signed byte range, so the round trip checks that it comes back
        // unsigned. toList compares elements, since UByteArray equality, like ByteArray's, is by
        // reference.
        val text = json.encodeToString(UByteArraySerializer.INSTANCE, bytes)
        assertEquals(bytes.toList(), json.decodeFromString(UByteArraySerializer.INSTANCE, text).toList())
    }

    @Test
    fun jsonElementAndPropertiesSerializers() {
        val text = """{"a":[1,"b",null],"c":{"d":true}}"""
        val element = json.decodeFromString(JsonElementSerializer, text)
        assertEquals(text, json.encodeToString(JsonElementSerializer, element))
        val props = json.decodeFromString(PropertiesSerializer, """{"n":5,"s":"t","b":false,"z":null}""")
        // The number 5 is expected back as a Long, and the null value keeps its key.
        assertEquals(mapOf("n" to 5L, "s" to "t", "b" to false, "z" to null), props.toMap())
        assertEquals("""{"n":5,"s":"t","b":false,"z":null}""", json.encodeToString(PropertiesSerializer, props))
    }

    @Test
    fun treeMapEncoderPairsKeysWithValues() {
        val encoder = JsonTreeMapEncoder(Json, {}, 0)
        // Puts alternate: the first primitive is taken as a key and the second as its value,
        // giving {"k":1}.
        encoder.putElement("", JsonPrimitive("k"))
        encoder.putElement("", JsonPrimitive(1))
        assertEquals("""{"k":1}""", encoder.getCurrent().toString())
        // A key must be a primitive, so an object in the key position is expected to raise
        // SerializationException.
        val failure = runCatching { encoder.putElement("", json.parseToJsonElement("{}").jsonObject) }.exceptionOrNull()
        assertTrue(failure is SerializationException)
    }

    @Test
    fun bitArrayPresetsBitsBeyondTheElementCount() {
        val reader: AbsentElementReader = { _, _ -> false }
        val triple = TripleSerializer(Int.serializer(), Int.serializer(), Int.serializer()).descriptor
        // The triple has three elements, so bits 0 to 2 stay clear and every higher bit is set:
        // -1L shl 3 is ...11111000 in binary.
        assertEquals(-1L shl 3, BitArray(triple, reader).firstWord)
    }

    @Test
    fun stringBufferGrowsAndReturnsItsArrayToThePool() {
        val buffer = StringBuilderBuffer()
        val text = "x".repeat(200)
        buffer.append(text)
        assertEquals(text, buffer.toString())
        // The pool is shared across the process, so the size is compared before and after the
        // recycle rather than against a fixed count.
        val pooled = JsonPool.pool.size
        buffer.recycle()
        assertEquals(pooled + 1, JsonPool.pool.size)
        // The test expects the next buffer to start at 200 chars, the size the recycled array grew
        // to for the 200-char text.
        assertEquals(200, StringBuilderBuffer().buffer.size)
    }
}
