package unnamed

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
        assertTrue(runCatching { MessageToNative.a("""{"adId":"7"}""") }.exceptionOrNull() is JSONException)
    }

    @Test
    fun ironSourceErrorsThrowsOnlyWhenTheConditionFails() {
        var built = 0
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
}
