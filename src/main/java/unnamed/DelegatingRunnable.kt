/*
 * Packs a target, an argument, an extra value and an integer opcode into a Runnable, so one class
 * can stand for many different deferred calls. The fields are set once at construction and read
 * only by run(). run() switches on the opcode, casts the three fields to the types that branch
 * expects, and makes a single call with them. The two secondary constructors fix the opcode for
 * two particular argument shapes. A field of the wrong type only fails when run() executes, not
 * when the object is built.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.applovin.sdk.AppLovinPostbackListener
import com.belvenex.base.ui.NavigationTab
import com.belvenex.base.ui.ReactionButton
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0
import com.inmobi.media.Lb
import com.inmobi.media.N7
import com.inmobi.media.Qb
import com.inmobi.media.T7
import com.inmobi.media.V1
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.`n4$c`
import com.ironsource.`t6$a`
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

import java.util.concurrent.Callable
import java.util.concurrent.Executor

import org.json.JSONObject

/** Runs one deferred call, chosen by [opcode], with the stored arguments. */
class DelegatingRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val opcode: Int,
    @JvmField val extra: Any?
) : Runnable {

    /**
     * Fixes opcode 23 and stores the Activity as extra and the String as argument, matching the
     * order in which branch 23 passes them back to ek.v.
     */
    constructor(target: com.ironsource.ek, extra: Activity, argument: String) : this(target, argument, 23, extra)

    /**
     * Fixes opcode 11 and stores the map as target and the Qb as extra, so branch 11 calls Lb.c as
     * (String, Map, Qb).
     */
    constructor(argument: String, target: Map<*, *>, extra: Qb) : this(target, argument, 11, extra)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts the stored fields to its own types, and a mismatch throws
        // ClassCastException here. Any opcode not matched, such as 29 or -1, takes the final else
        // branch.
        when (opcode) {
            // Builds a Uri that carries only two query parameters, extra as event_name and
            // argument as event_params_json, and passes it to target.
            0 -> (target as com.applovin.impl.adview.a).a(android.net.Uri.Builder().appendQueryParameter("event_name", extra as String).appendQueryParameter("event_params_json", argument as String).build())
            1 -> (target as com.applovin.impl.sdk.network.b).a(argument as com.applovin.impl.sdk.network.d, false, extra as AppLovinPostbackListener)
            // Opcodes 2 and 3 add argument as a child view of target, using RelativeLayout
            // parameters taken from extra.
            2 -> (target as NavigationTab).addView(argument as View, extra as RelativeLayout.LayoutParams)
            3 -> (target as ReactionButton).addView(argument as View, extra as RelativeLayout.LayoutParams)
            // Opcodes 4 and 7 forward a decoder input format change, with its reuse evaluation, to
            // the audio or the video dispatcher.
            4 -> (target as AudioRendererEventListener.EventDispatcher).inputFormatChanged(argument as Format, extra as DecoderReuseEvaluation)
            // Reads the window index and media period id from the dispatcher in target and passes
            // them to the listener in argument.
            5 -> (target as DrmSessionEventListener.EventDispatcher).let { (argument as DrmSessionEventListener).onDrmSessionManagerError(it.windowIndex, it.mediaPeriodId, extra as Exception) }
            // mediaPeriodId must be non-null here, or !! throws NullPointerException.
            6 -> (target as MediaSourceEventListener.EventDispatcher).let { (argument as MediaSourceEventListener).onUpstreamDiscarded(it.windowIndex, it.mediaPeriodId!!, extra as MediaLoadData) }
            7 -> (target as VideoRendererEventListener.EventDispatcher).inputFormatChanged(argument as Format, extra as DecoderReuseEvaluation)
            8 -> {
                val callable = target as Callable<*>
                val executor = argument as Executor
                val taskCompletionSource = extra as TaskCompletionSource<Any?>

                // Any Exception from call(), from the cast to Task or from continueWith fails the
                // completion source instead of escaping run().
                try {
                    (callable.call() as Task<Any?>).continueWith(executor, CompletionForwarder(2, taskCompletionSource))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            9 -> {
                val service = target as EnhancedIntentService
                val intent = argument as Intent
                val taskCompletionSource = extra as TaskCompletionSource<Any?>

                try {
                    service.handleIntent(intent)
                } finally {
                    // The finally block completes the source with null even when handleIntent
                    // throws, and that exception still propagates out of run().
                    taskCompletionSource.setResult(null)
                }
            }
            // Opcodes 10 to 28 each pass the three fields to a static helper in that helper's own
            // parameter order, which differs from branch to branch.
            10 -> E0.a(target as E0, argument as Function0<Unit>, extra as Function1<Float, Unit>)
            11 -> Lb.c(argument as String, target as Map<String, String>, extra as Qb)
            12 -> N7.a(target as N7, argument as T7, extra as ViewGroup)
            13 -> com.inmobi.media.b2.a(target as V1, argument as com.inmobi.media.b2, extra as Handler)
            14 -> com.inmobi.media.ea.a(target as com.inmobi.media.ea, argument as com.inmobi.media.h6, extra as JSONObject)
            15 -> com.inmobi.media.hd.a(target as AdConfig.WebAssetCacheConfig, argument as com.inmobi.media.hd, extra as Context)
            16 -> com.inmobi.media.rc.a(target as E0, argument as com.inmobi.media.rc, extra as InMobiAdRequestStatus)
            17 -> com.inmobi.media.uc.b(target as InMobiUnifiedIdInterface, argument as JSONObject, extra as Error)
            18 -> com.inmobi.media.w5.a(target as com.inmobi.media.w5, argument as com.inmobi.media.ya, extra as Context)
            19 -> com.ironsource.a5.b(target as com.ironsource.a5, argument as ImpressionDataListener, extra as ImpressionData)
            20 -> com.ironsource.bk.k(target as com.ironsource.bk, argument as LevelPlayAdInfo, extra as LevelPlayAdError)
            21 -> com.ironsource.bm.P(target as com.ironsource.bm, argument as AdapterNativeAdData, extra as AdapterNativeAdViewBinder)
            22 -> com.ironsource.ek.j(target as com.ironsource.ek, argument as LevelPlayAdError, extra as LevelPlayAdInfo)
            23 -> com.ironsource.ek.v(target as com.ironsource.ek, extra as Activity, argument as String)
            24 -> `n4$c`.b(target as com.ironsource.n4, argument as String, extra as com.ironsource.n4.d)
            25 -> com.ironsource.ri.c(target as InitRequest, argument as Context, extra as InitListener)
            26 -> com.ironsource.rk.d(target as Context, argument as LevelPlayInitRequest, extra as LevelPlayInitListener)
            27 -> `t6$a`.h(target as com.ironsource.t6, argument as View, extra as View)
            28 -> com.ironsource.u5.I(target as com.ironsource.u5, argument as View, extra as FrameLayout.LayoutParams)
            else -> com.ironsource.z6.b(target as com.ironsource.z6, argument as com.ironsource.oi, extra as com.ironsource.wf)
        }
    }
}
