package unnamed

import kotlinx.serialization.builtins.serializer

public object LongSerializer : DataSerializer<Any?> {
	override val descriptor: StructureDescriptor = Long.serializer().descriptor
	override fun deserialize(decoder: DataDecoder): Any = decoder.decodeLong()
	/**
	 * Any Number is accepted and narrowed with toLong. For example, 3.9 is encoded as 3.
	 */
	override fun serialize(encoder: DataEncoder, value: Any?) = encoder.encodeLong((value as Number).toLong())
}
