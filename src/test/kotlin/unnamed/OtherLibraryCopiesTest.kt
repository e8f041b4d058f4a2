package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class OtherLibraryCopiesTest {
    @Test
    fun indentingAppendableIndentsEachLineWithoutADanglingIndent() {
        val out = StringBuilder()
        IndentingAppendable(out).append("a\n").append("b").append('\n').append("c\n")
        assertEquals("  a\n  b\n  c\n", out.toString())
    }
}
