/*
 * Wraps a serial descriptor to mark it nullable while keeping its structure. Every element query,
 * the kind, the annotations and the inline flag are read from the original. Only the serial name,
 * which gains a trailing question mark, and isNullable differ. Two wrappers are equal exactly when
 * their originals are equal.
 */
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class NullableSerialDescriptor constructor(
    val original: SerialDescriptor
) : SerialDescriptor by original, SerialDescriptorExtension {

    /**
     * Built once, so serialName returns the same string on every call; for example, an original
     * named kotlin.Int gives kotlin.Int?.
     */
    private val nullableSerialName: String = original.serialName + "?"

    override val serialNames: Set<String> = with(MessagingHelper) { original.toSet() }

    override val isNullable: Boolean = true

    override val serialName: String get() = nullableSerialName

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override val elementsCount: Int get() {
        return original.elementsCount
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

    override val annotations: List<Annotation> get() {
        return original.annotations
    }

    override val kind: SerialKind get() {
        return original.kind
    }

    override val isInline: Boolean get() {
        return original.isInline
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false
        if (original != other.original) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 keeps hashCode consistent with equals, which compares only original,
        // while still differing from the original's own hash unless that hash is 0.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        // Built from the original's toString rather than its serialName, with a question mark
        // appended.
        return "$original?"
    }
}
