/*
 * Pins the exact output of the project's copies of library helpers, feeding each one small
 * hand-built inputs. Robolectric supplies real Android views, preferences and package metadata.
 * Each test constructs its helpers directly, so the tests share nothing but the application
 * context.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import android.os.Bundle
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.squareup.moshi.Moshi
import kotlin.time.Duration.Companion.minutes
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtherLibraryCopiesTest {
    @Test
    fun indentingAppendableIndentsEachLineWithoutADanglingIndent() {
        val out = StringBuilder()
        // Indent is added only when a new line starts, so the trailing newline leaves no dangling
        // indent, and "b" followed by a separate '\n' still forms one line.
        IndentingAppendable(out).append("a\n").append("b").append('\n').append("c\n").append("d\ne\n")
        assertEquals("  a\n  b\n  c\n  d\n  e\n", out.toString())
    }

    @Test
    fun hashIteratorWalksInOrderAndRemovesTheLastReturned() {
        val map = CompactHashMap().apply { put("a", 1); put("b", 2); put("c", 3) }
        // The second argument picks what the iterator yields: 0 keys, 1 entries, 2 values, as the
        // assertions below show.
        val keys = MapIterator(map, 0)
        val seen = mutableListOf<Any?>()
        while (keys.hasNext()) {
            val key = keys.next()
            seen += key
            if (key == "a") keys.remove()
        }
        // Removing "a" mid-iteration moves "c" ahead of "b", and the iterator still visits each
        // remaining key once.
        assertEquals(listOf("a", "c", "b"), seen)
        assertEquals(listOf("c=3", "b=2"), MapIterator(map, 1).asSequence().map { it.toString() }.toList())
        assertEquals(listOf(3, 2), MapIterator(map, 2).asSequence().toList())
    }

    @Test
    fun objectJsonAdapterReadsPlainValuesAndWritesByKind() {
        val adapter = ObjectJsonAdapter(Moshi.Builder().build())
        // Numbers come back as Double and JSON null as null inside the list.
        assertEquals(mapOf("a" to listOf(1.0, "x", true, null)), adapter.fromJson("""{"a":[1,"x",true,null]}"""))
        assertEquals("""{"k":[1,2]}""", adapter.toJson(mapOf("k" to setOf(1, 2))))
        // An object of no known kind is written as an empty JSON object.
        assertEquals("{}", adapter.toJson(Any()))
    }

    @Test
    fun viewPreDrawListenerHandsTheSizeOnceTheViewHasOne() {
        val view = View(ApplicationProvider.getApplicationContext())
        view.layoutParams = ViewGroup.LayoutParams(0, 0)
        view.setPadding(5, 0, 5, 0)
        val sizes = mutableListOf<Pair<Int, Int>>()
        val target = LayoutAwareView(view)
        target.getSize { w, h -> sizes += w to h }
        view.viewTreeObserver.dispatchOnPreDraw()
        // Before layout the view has no size, so the callback is not called.
        assertEquals(emptyList<Pair<Int, Int>>(), sizes)
        view.layout(0, 0, 110, 50)
        view.viewTreeObserver.dispatchOnPreDraw()
        // 110 wide minus 5 + 5 padding gives 100, and the height of 50 has no vertical padding.
        assertEquals(listOf(100 to 50), sizes)
        // The listener unregisters itself once it has delivered the size.
        assertNull(target.preDrawListener)
    }

    @Test
    fun hwInfoStoreKeepsValuesUnderTheKeyForThisDevice() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A separate instance reads the value, so it lives in the context's storage rather than in
        // the instance.
        HwInfoStore().store(context, "gpu", "x1")
        assertEquals("x1", HwInfoStore().read(context, "gpu"))
        assertNull(HwInfoStore().read(context, "cpu"))
    }

    @Test
    fun firebaseCopiesCollectComponentsRecordCrashesAndReadSettings() {
        val component = Component.intoSet("x", String::class.java)
        assertEquals(listOf(component), ComponentRegistrarProvider.Companion.collectComponents(ComponentRegistrar { listOf(component) }))

        val core = ReportingCore()
        val passedOn = mutableListOf<Throwable>()
        val error = IllegalStateException()
        // The last lambda returning false records no crash, but the exception is still passed on.
        CrashReportingExceptionHandler(core, DataCollector(), { _, e -> passedOn += e }, { false }).uncaughtException(Thread.currentThread(), error)
        assertEquals(0, core.crashes.size)
        CrashReportingExceptionHandler(core, DataCollector(), { _, e -> passedOn += e }, { true }).uncaughtException(Thread.currentThread(), error)
        assertEquals(listOf(error), core.crashes.map { it.second })
        // Both calls passed the error on, whether or not it was recorded.
        assertEquals(listOf(error, error), passedOn)

        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The metadata is set on the shadow's package info before ManifestMetadataConfig reads it.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData =
            Bundle().apply { putBoolean("firebase_sessions_enabled", false); putInt("firebase_sessions_sessions_restart_timeout", 1800) }
        val config = ManifestMetadataConfig(context)
        assertEquals(false, config.isSessionEnabled)
        // The timeout is read in seconds: 1800 s is 30 minutes.
        assertEquals(30.minutes, config.restartTimeout)
        // No sampling rate key is present, so it reads as null.
        assertNull(config.samplingRate)
        // Session ids are 32 lowercase hex characters.
        assertTrue(Regex("[0-9a-f]{32}").matches(SessionGenerator().sessionId))
    }

    @Test
    fun commonUtilsLabelsARecyclerViewAndSizesVarintsAlike() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val list = androidx.recyclerview.widget.RecyclerView(context)
        val label = CommonUtils.appendExceptionLabel(list, StringBuilder("Broken:"))
        // The label puts a space after the given prefix and ends with the list's adapter, layout
        // manager and context.
        assertTrue(label.startsWith("Broken: ") && label.endsWith(", adapter:null, layout:null, context:$context"))
        assertEquals(8, CommonUtils.computeCodedSize(300, 1, 2, 3))
        assertEquals(8, CommonUtils.computeProtobufSize(300, 1, 2, 3))
        // The coded and protobuf sizes agree on the same inputs, and the datastore variant with 1
        // as its first argument gives 7.
        assertEquals(7, CommonUtils.computeDatastoreProtobufSize(1, 1, 2, 3))
    }
}
