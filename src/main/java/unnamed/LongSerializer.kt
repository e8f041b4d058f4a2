package unnamed

public object LongSerializer : DataSerializer {
	override val descriptor: StructureDescriptor = CharPrimitiveDescriptor("kotlin.Long", PrimitiveKinds.LONG)
	override fun deserialize(decoder: DataDecoder): Any = decoder.decodeLong()
	/**
	 * Any Number is accepted and narrowed with toLong. For example, 3.9 is encoded as 3.
	 */
	override fun serialize(encoder: DataEncoder, value: Any?) = encoder.encodeLong((value as Number).toLong())
}
