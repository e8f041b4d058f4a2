/*
 * Runs under Robolectric so that Android classes such as Activity, Bundle, Handler and Looper
 * work, and calls internal helpers of several ad, messaging and media SDKs with hand-built inputs.
 * Each test checks results, thrown errors or side effects on its own. The main looper is idled by
 * one test to run posted work, and reflection lets another reach a suspend function.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.belvenex.base.ui.NavigationTab
import com.belvenex.base.ui.ReactionButton
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.gms.tasks.Tasks
import io.bidmachine.analytics.internal.a0
import io.bidmachine.analytics.internal.g0
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.facebook.ads.internal.dynamicloading.b
import com.ironsource.MessageToNative
import io.bidmachine.measurer.OMSDKAdMeasurer
import com.ironsource.fu
import com.ironsource.jq
import com.ironsource.mediationsdk.logger.IronSourceError
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.IronSourceErrors.requireOrThrow

@RunWith(RobolectricTestRunner::class)
class SdkInternalsTest {
    @Test
    fun messageToNativeParsesItsJsonAndRejectsAMissingCommand() {
        val message = MessageToNative.a("""{"adId":"7","command":"load","params":{"x":1}}""")
        assertEquals("load", message.command)
        assertEquals(1, message.params!!.getInt("x"))
        assertNull(MessageToNative.a("""{"adId":"7","command":"show","params":3}""").params)
        // runCatching turns the throw into a value. A call that returns normally yields null and
        // fails the type check.
        assertTrue(runCatching { MessageToNative.a("""{"adId":"7"}""") }.exceptionOrNull() is JSONException)
    }

    @Test
    fun ironSourceErrorsThrowsOnlyWhenTheConditionFails() {
        var built = 0
        // The error is built in a lambda, so with a true condition it is never evaluated and built
        // stays 0.
        fu().requireOrThrow(true) { built++; IronSourceError(1, "no") }
        assertEquals(0, built)
        val error = runCatching { fu().requireOrThrow(false) { IronSourceError(510, "load failed") } }.exceptionOrNull()
        assertEquals(510, (error as jq).error.errorCode)
    }

    @Test
    fun audienceNetworkFallbackProxyRecordsTheCallAndAnswersDefaults() {
        val loader = b()
        val proxy = loader.a(Runnable::class.java) as Runnable
        proxy.run()
        assertEquals("run", loader.a.name)
        assertEquals(false, (loader.a(java.util.function.BooleanSupplier::class.java) as java.util.function.BooleanSupplier).asBoolean)
    }

    @Test
    fun destroyRunnableEndsTheMeasurementSessionAndDropsItsEvents() {
        val measurer = OMSDKAdMeasurer().apply { adEvents = Any(); mediaEvents = Any(); adSession = OMSDKAdMeasurer.AdSession() }
        DestroyRunnable(measurer).run()
        assertTrue(measurer.adSession.finished)
        assertNull(measurer.adEvents)
        assertNull(measurer.mediaEvents)
    }

    @Test
    fun delegatingRunnableAddsTheInflatedViewToItsTabOrButtonAndFiresExoPlayerEvents() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opcode 2 targets a NavigationTab and opcode 3 a ReactionButton. For each, the test
        // expects the child view to be added to that owner.
        for ((opcode, owner) in listOf(2 to NavigationTab(activity), 3 to ReactionButton(activity))) {
            val child = View(activity)
            DelegatingRunnable(owner, child, opcode, RelativeLayout.LayoutParams(1, 1)).run()
            assertEquals(owner, child.parent)
        }
        var seen: Format? = null
        val listener = object : AudioRendererEventListener {
            override fun onAudioInputFormatChanged(format: Format, evaluation: DecoderReuseEvaluation?) { seen = format }
        }
        val format = Format.Builder().setSampleMimeType("audio/mp4a-latm").build()
        val reuse = DecoderReuseEvaluation("aac", format, format, DecoderReuseEvaluation.REUSE_RESULT_NO, 0)
        // Opcode 4 with an ExoPlayer EventDispatcher is expected to report the audio input format
        // change to the listener.
        DelegatingRunnable(AudioRendererEventListener.EventDispatcher(Handler(Looper.getMainLooper()), listener), format, 4, reuse).run()
        // The dispatcher posts to a main-looper Handler, and Robolectric queues posted work until
        // the looper is idled, so seen would stay null without this.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(format, seen)
    }

    @Test
    fun taskDispatcherReadsTheRegisterReplyAndEncodesSessionEvents() {
        fun reply(key: String, value: String) = Tasks.forResult<Any?>(Bundle().apply { putString(key, value) })
        val dispatcher = TaskDispatcher(null, 0)
        // The three replies cover a registration id, an error code the test expects to surface as
        // INSTANCE_ID_RESET, and a Bundle with neither key, which must fail with
        // SERVICE_NOT_AVAILABLE.
        assertEquals("id1", dispatcher.then(reply("registration_id", "id1")))
        assertEquals("INSTANCE_ID_RESET", (runCatching { dispatcher.then(reply("error", "RST")) }.exceptionOrNull() as IOException).message)
        assertEquals("SERVICE_NOT_AVAILABLE", runCatching { dispatcher.then(Tasks.forResult(Bundle())) }.exceptionOrNull()!!.message)
        // apply is expected to give the event as JSON bytes. Passing json as the assertion message
        // shows the whole text if the check fails.
        val json = String(dispatcher.apply(SessionEvent("SESSION_START", "s2", "s1", 1)) as ByteArray)
        assertTrue(json, json.contains("\"session_id\":\"s2\"") && json.contains("\"session_index\":1"))
    }

    @Test
    fun filterAndSendEventsBatchesKeyedEventsAndRetriesTheFailedOnes() {
        val bad = a0("bad", null)
        val keyed = a0("keyed", "k")
        val sender = g0 { if (it === bad) error("send failed") }
        // single throws unless exactly one declared method has this name. isAccessible lifts the
        // access check so a non-public function can be invoked.
        val send = Class.forName("unnamed.FilterAndSendEventsKt").declaredMethods.single { it.name == "filterAndSendEvents" }
        send.isAccessible = true
        // Called through reflection, a suspend function takes its Continuation as the last
        // argument. This one ignores the outcome, so the assertions hold only if the call
        // completes without suspending.
        send.invoke(null, sender, "banner", listOf(keyed, bad), object : Continuation<Unit> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Unit>) {}
        })
        assertEquals(listOf("banner" to listOf(keyed)), sender.batches)
        assertEquals(listOf("banner"), sender.flushed)
        assertEquals(listOf(bad), sender.toRetry)
    }
}
