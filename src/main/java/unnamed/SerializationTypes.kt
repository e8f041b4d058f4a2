/*
 * Holds serialization building blocks: ready-made serializers for booleans and JSON tree types, a
 * generic array serializer that fills growable builders, a base for JSON tree encoders, and a
 * serializer for String-keyed maps whose values are JSON primitives. PrimitiveArraySerializer
 * writes an array as a list of its elements and reads it back into a builder, and the builder's
 * build() trims to the elements actually read. PropertyValueSerializer accepts only JSON encoders
 * and decoders, and converts numbers, booleans, strings and null to and from JSON primitives.
 * ContinuationReentry hands back whatever outcome is stored in a resumed continuation.
 */
@file:OptIn(ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeCollection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

typealias AbsentElementReader = (SerialDescriptor, Int) -> Boolean

@JvmField val BooleanSerializer: KSerializer<Boolean> = Boolean.serializer()
@JvmField val JsonPrimitiveSerializer: KSerializer<JsonPrimitive> = JsonPrimitive.serializer()
@JvmField val JsonObjectSerializer: KSerializer<JsonObject> = JsonObject.serializer()
@JvmField val JsonArraySerializer: KSerializer<JsonArray> = JsonArray.serializer()

/** Base of the primitive array serializers: the array is written and read element by element. */
abstract class PrimitiveArraySerializer<E, A, B : PrimitiveArrayBuilder<A>>(elementSerializer: KSerializer<E>) :
    KSerializer<A> {
    // Described as a list of the element type, so a format encodes the array exactly as it would a
    // list of E.
    override val descriptor: SerialDescriptor = listSerialDescriptor(elementSerializer.descriptor)

    abstract fun A.collectionSize(): Int
    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: B, checkIndex: Boolean)
    abstract fun A.toBuilder(): B
    abstract fun empty(): A
    abstract fun writeContent(encoder: CompositeEncoder, content: A, size: Int)

    // The size is computed once and passed to both encodeCollection and writeContent, so the
    // elements written must match that count.
    override fun serialize(encoder: Encoder, value: A) {
        val size = value.collectionSize()
        encoder.encodeCollection(descriptor, size) { writeContent(this, value, size) }
    }

    // Fills a fresh builder made from empty(). With a sequential decoder, the size is read first
    // and indices run from 0 to size-1 without checks. Otherwise the decoder supplies indices
    // until DECODE_DONE, and readElement is told to check them.
    override fun deserialize(decoder: Decoder): A {
        val builder = empty().toBuilder()
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                repeat(decodeCollectionSize(descriptor)) { readElement(this, it, builder, false) }
            } else {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    readElement(this, index, builder, true)
                }
            }
        }
        // build() returns only the first position elements, so unused buffer capacity never
        // reaches the caller.
        return builder.build()
    }
}

abstract class PrimitiveArrayBuilder<A> {
    /**
     * Counts the elements written so far, which is also the next free slot in the buffer.
     */
    var position: Int = 0

    /**
     * By default, asks for room for one more element than has been written.
     */
    abstract fun ensureCapacity(requiredCapacity: Int = position + 1)
    abstract fun build(): A
}

class BooleanArrayBuilder : PrimitiveArrayBuilder<BooleanArray>() {
    var buffer = BooleanArray(0)

    override fun ensureCapacity(requiredCapacity: Int) {
        // Grows to at least twice the old size. Appending to an empty buffer gives sizes 1, 2 and
        // then 4, so after three appends the buffer holds 4 and build() copies 3.
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    fun append(value: Boolean) {
        ensureCapacity()
        // Writes at position and then advances it; the ensureCapacity call just above guarantees
        // the slot exists.
        buffer[position++] = value
    }

    override fun build() = buffer.copyOf(position)
}

class UByteArrayBuilder : PrimitiveArrayBuilder<UByteArray>() {
    var buffer = UByteArray(0)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    override fun build() = buffer.copyOf(position)
}

/**
 * JsonTreeMapEncoder's base: the JSON tree map encoder's content, filled through putElement and
 * read through getCurrent.
 */
abstract class JsonTreeEncoder(val json: Json, val nodeConsumer: (JsonElement) -> Unit, val flags: Int) {
    /**
     * A LinkedHashMap, so keys come back in the order they were put.
     */
    @JvmField
    val content: MutableMap<String, JsonElement> = LinkedHashMap()

    abstract fun getCurrent(): JsonElement
    abstract fun putElement(key: String, element: JsonElement)
}

// A map key that is no JSON primitive.
fun invalidKeyKindException(keyDescriptor: SerialDescriptor): Throwable = SerializationException(
    "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
        "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'."
)

// The re-entry of the two suspend-call continuations: each hands back what its call was resumed with.
object ContinuationReentry {
    // Re-entry of RefSuspendContinuation's call: hands back the value it was resumed with.
    @JvmStatic
    fun resumeRefCall(ref: kotlin.jvm.internal.Ref.ObjectRef<*>?, cont: kotlin.coroutines.Continuation<*>): Any? {
        // Clears the top bit of labelState so the stored value is non-negative, then returns the
        // stored result. Any other continuation type fails this cast with ClassCastException.
        val state = cont as RefSuspendContinuation
        state.labelState = state.labelState and Int.MAX_VALUE
        return state.result
    }

    // Re-entry of SuspendCallContinuation's call: hands back its result, or throws its failure.
    @JvmStatic
    fun resumeSuspendCall(a: Any?, b: Any?, c: Any?, cont: kotlin.coroutines.Continuation<*>): Any? {
        val state = cont as SuspendCallContinuation
        state.labelState = state.labelState and Int.MAX_VALUE
        // A stored failure is rethrown before any result is returned.
        state.failure?.let { throw it }
        return state.result
    }
}

// PropertiesSerializer's parts: a String-keyed map whose values are JSON primitives or null.
class PropertyMapHolder(map: Map<String, Any?>) : Map<String, Any?> by map

object PropertyValueSerializer : KSerializer<Any?> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * Only a JsonEncoder is accepted; any other encoder fails the cast.
     */
    override fun serialize(encoder: Encoder, value: Any?) {
        (encoder as JsonEncoder).encodeJsonElement(
            when (value) {
                // Null becomes JSON null, and numbers and booleans stay typed primitives. Any
                // other value is written as a string primitive of its toString(), so an enum turns
                // into its name as text.
                null -> JsonNull
                is Number -> kotlinx.serialization.json.JsonPrimitive(value)
                is Boolean -> kotlinx.serialization.json.JsonPrimitive(value)
                else -> kotlinx.serialization.json.JsonPrimitive(value.toString())
            }
        )
    }

    override fun deserialize(decoder: Decoder): Any? {
        // Anything other than a JSON primitive, such as an object or array, fails this cast.
        val element = (decoder as JsonDecoder).decodeJsonElement() as JsonPrimitive
        // Unquoted values are tried as boolean, then Long, then Double. For example, 42 gives the
        // Long 42, 4.5 fails as a Long and gives the Double 4.5, and true gives Boolean true.
        // Content that matches none of these gives null.
        return when {
            element is JsonNull -> null
            // Quoted values stay strings, so "42" reads back as the String 42.
            element.isString -> element.content
            else -> element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
        }
    }
}

/**
 * Keys are always Strings; only the value serializer changes.
 */
fun mapSerializer(valueSerializer: KSerializer<Any?>): KSerializer<Map<String, Any?>> =
    MapSerializer(String.serializer(), valueSerializer)

/**
 * The descriptor of a String-keyed map whose values are encoded by PropertyValueSerializer.
 */
@JvmField val PropertyMapDescriptor: SerialDescriptor = mapSerializer(PropertyValueSerializer).descriptor

fun Decoder.verifyDecoderNotNull() = Unit
fun Encoder.verifyEncoderNotNull() = Unit

/** The cached element names of a descriptor. */
interface SerialDescriptorExtension {
    val serialNames: Set<String>
}
