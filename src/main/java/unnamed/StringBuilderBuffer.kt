/*
 * Accumulates characters in a char array borrowed from JsonPool, growing the array as appends need
 * and offering it back to the pool through recycle; length counts the characters written, and
 * toString copies only that prefix.
 */
package unnamed

class StringBuilderBuffer {

    var buffer: CharArray = JsonPool.take()

    @JvmField
    var length: Int = 0

    fun ensureCapacity(currentLength: Int, additionalLength: Int) {
        val requiredCapacity = currentLength + additionalLength
        // Growth also happens when the required size equals the array size; for size 16, length 10
        // and 8 more characters, required is 18, doubling gives 20, so the new size is 20.
        if (buffer.size <= requiredCapacity) {
            val newCapacity = currentLength * 2
            val adjustedCapacity = when {
                newCapacity < requiredCapacity -> requiredCapacity
                else -> newCapacity
            }

            buffer = buffer.copyOf(adjustedCapacity)
        }
    }

    fun recycle() {
        val currentBuffer = this.buffer
        synchronized(JsonPool) {
            // The array goes back to the pool only while the pooled total stays under poolSize;
            // otherwise it is not kept.
            if (currentBuffer.size + JsonPool.createdCount < JsonPool.poolSize) {
                JsonPool.createdCount += currentBuffer.size
                JsonPool.pool.addLast(currentBuffer)
            }
        }
    }

    fun append(text: String) {
        val length: Int = text.length
        if (length == 0) return
        ensureCapacity(this.length, length)
        text.toCharArray(buffer, this.length, 0, text.length)
        this.length += length
    }

    override fun toString(): String = String(buffer, 0, length)

}
