/*
 * Checks two MessagingHelper utilities and the names a NullableSerialDescriptor reports.
 * findPageRange maps an episode count and an episode to a block of 50, and parseSpeed reads
 * playback speed labels.
 */
package unnamed

import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// For OtherLibraryCopiesTest once MessagingHelper compiles (it names MultiTaskHandler, still left out).
@RunWith(RobolectricTestRunner::class)
class MessagingHelperTest {
    @Test
    fun pageRangeHoldsTheEpisodeAndSpeedLabelsParse() {
        // Blocks are 50 wide, so 75 falls in 51–100, and 101 falls in 101–150, clipped to the
        // total of 120.
        assertEquals(EpisodeProgress(51, 100), MessagingHelper.findPageRange(120, 75))
        assertEquals(EpisodeProgress(101, 120), MessagingHelper.findPageRange(120, 101))
        // With zero episodes the first block, 1–50, is still returned rather than being clipped to
        // 0.
        assertEquals(EpisodeProgress(1, 50), MessagingHelper.findPageRange(0, 0))
        assertEquals(listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f),
            listOf("0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x").map { MessagingHelper.parseSpeed(it) })
    }

    @Test
    fun nullableDescriptorKeepsTheElementNames() {
        val nullable = NullableSerialDescriptor(buildClassSerialDescriptor("Movie") { element<Int>("id"); element<String>("title") })
        // The wrapper appends "?" to the serial name and keeps the wrapped element names.
        assertEquals("Movie?", nullable.serialName)
        assertEquals(setOf("id", "title"), nullable.serialNames)
        assertEquals(setOf("id", "title"), with(MessagingHelper) { nullable.toSet() })
    }
}
