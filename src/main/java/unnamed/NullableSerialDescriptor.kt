package unnamed

/**
 * Wraps a descriptor to mark it nullable and to add "?" to its serial name; everything else
 * delegates to the original.
 */
class NullableSerialDescriptor constructor(
    val original: SerialDescriptor
) : SerialDescriptor by original, SerialDescriptorExtension {

    /**
     * For example, "kotlin.Int" becomes "kotlin.Int?".
     */
    private val nullableSerialName: String = original.getSerialName() + "?"

    override val serialNames: Set<String> = MessagingHelper.toSet(this.original)

    override val isNullable: Boolean = true

    override fun getSerialName(): String = nullableSerialName

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override fun getElementsCount(): Int {
        return original.getElementsCount()
    }

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    override fun getAnnotations(): List<Annotation> {
        return original.getAnnotations()
    }

    override fun getKind(): SerialKind {
        return original.getKind()
    }

    override fun isInline(): Boolean {
        return original.isInline()
    }

    /**
     * Equal only to another nullable wrapper of an equal original, so never equal to the original
     * itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false
        if (original != other.original) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplied by 31 so the hash differs from the original's unless that hash is 0.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}
