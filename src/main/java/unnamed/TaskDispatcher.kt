/*
 * Lets one class stand in for many single-method callback interfaces from Google Play services
 * tasks, the transport library, the bidmachine SDK and its bundled media3 player. Each instance
 * holds a target object and a kind number. Every callback casts the target to the type it expects
 * and forwards to a static helper or builder method. Some callbacks switch on kind and others
 * ignore it, so the target's runtime type must match the kind chosen at construction, or the cast
 * throws.
 */
package unnamed

import android.os.Bundle
import android.view.Display
import com.google.android.datatransport.Transformer
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.vungle.ads.internal.platform.AndroidPlatform
import io.bidmachine.Executable
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkConfig
import io.bidmachine.TrackEventType
import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.FlagSet
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.TrackSelectionParameters
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.Consumer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.datasource.cache.CacheWriter
import io.bidmachine.media3.exoplayer.analytics.PlayerId
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.offline.DownloadManager
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaSource
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil
import io.bidmachine.media3.exoplayer.video.VideoFrameReleaseHelper
import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.ExtractorsFactory
import io.bidmachine.media3.extractor.FlacStreamMetadata
import io.bidmachine.protobuf.RequestTokenPayload
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.ContextualData
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.protobuf.sdk.Session
import io.bidmachine.utils.lazy.LazyValue
import java.io.IOException
import kotlin.text.Charsets

// Forwards each callback to the target; callbacks shared by several targets pick one by kind.
@Suppress("UNCHECKED_CAST")
class TaskDispatcher(
    private val target: Any?,
    private val kind: Int
) : Continuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    OnSuccessListener<Any?>,
    LazyValue<Any?>,
    Executable<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    ValueProvider,
    ListenerSet.Event<Any?>,
    Consumer<Any?>,
    RequirementsWatcher.Listener,
    CacheWriter.ProgressListener,
    ProgressiveMediaExtractor.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    BinarySearchSeeker.SeekTimestampConverter {

    /**
     * The target is taken as the exception and the argument as the event dispatcher, and both are
     * passed to a static helper unchanged.
     */
    override fun accept(eventDispatcher: Any?) {
        io.bidmachine.media3.exoplayer.drm.b.a(
            target as Exception?,
            eventDispatcher as DrmSessionEventListener.EventDispatcher?
        )
    }

    /**
     * Encodes a session event to text with the shared encoder and returns its UTF-8 bytes, so the
     * input must be a SessionEvent.
     */
    override fun apply(event: Any?): Any? {
        val eventString: String = SessionEvents.SESSION_EVENT_ENCODER.encode(event as SessionEvent)
        return eventString.toByteArray(Charsets.UTF_8)
    }

    /**
     * Both factory callbacks pass the stored target, as the factory, together with their argument
     * to a static helper.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory?, definition)
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory?, playerId)
    }

    override fun execute(param: Any?) {
        // Kind 4 sets device data on a token payload builder and kind 7 sets the context on a
        // session builder. Any other kind adds contextual data to a context builder.
        when (kind) {
            4 -> (target as RequestTokenPayload.Builder).setDeviceData(param as Device.Builder?)

            7 -> (target as Session.Builder).setContext(param as Session.Context.Builder?)

            else -> (target as Session.Context.Builder).addData(param as ContextualData.Builder?)
        }
    }

    /**
     * Kinds 3, 5 and 6 hand the target to helpers for a track event type, a network config or a
     * network adapter. Kinds 9 and 10 look up rendering values by event name or by view component
     * type, and any other kind looks up by task name.
     */
    override fun get(): Any? = when (kind) {
        3 -> io.bidmachine.p.a(target as TrackEventType?)
        5 -> NetworkConfigValues.forConfig(target as NetworkConfig?)
        6 -> io.bidmachine.d0.a(target as NetworkAdapter?)
        9 -> RenderingValues.forEventName(target as Rendering.Phase.Event.EventName?)
        10 -> RenderingValues.forViewComponentType(target as Rendering.Phase.ViewComponent.ViewComponentType?)
        else -> RenderingValues.forTaskName(target as Rendering.Phase.Event.Task.TaskName?)
    }

    /**
     * Most kinds from 14 to 21 pair a player value held as the target (tracks, selection
     * parameters, audio attributes, device info, cues, metadata or video size) with the listener.
     * Any other kind treats the target as a list.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            14 -> SimpleBasePlayer.D(target as Tracks?, listener as Player.Listener?)

            15 -> io.bidmachine.media3.exoplayer.c.k(target as TrackSelectionParameters?, listener as Player.Listener?)

            16 -> io.bidmachine.media3.exoplayer.c.m(target as AudioAttributes?, listener as Player.Listener?)

            17 -> io.bidmachine.media3.exoplayer.a.d(target as DeviceInfo?, listener as Player.Listener?)

            18 -> io.bidmachine.media3.exoplayer.a.c(target as CueGroup?, listener as Player.Listener?)

            19 -> io.bidmachine.media3.exoplayer.a.h(
                target as io.bidmachine.media3.exoplayer.a?,
                listener as Player.Listener?
            )

            20 -> io.bidmachine.media3.exoplayer.a.f(target as Metadata?, listener as Player.Listener?)

            21 -> io.bidmachine.media3.exoplayer.a.e(target as VideoSize?, listener as Player.Listener?)

            else -> io.bidmachine.media3.exoplayer.a.g(target as List<Any?>?, listener as Player.Listener?)
        }
    }

    /**
     * This callback and the next two ignore kind and forward their arguments with the target cast
     * to the object that owns the callback.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper?, display)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(target as ProgressiveDownloader?, requestLength, bytesCached, newBytesCached)
    }

    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        DownloadManager.b(target as DownloadManager?, requirementsWatcher, notMetRequirements)
    }

    /**
     * Forwards the app set id result together with the platform object held as the target.
     */
    override fun onSuccess(idInfo: Any?) {
        AndroidPlatform.b(target as AndroidPlatform?, idInfo as AppSetIdInfo?)
    }

    /**
     * Reads the task's Bundle result and returns the registration id, or the "unregistered" value
     * when there is none. getResult rethrows an IOException from the task, and a null bundle is
     * treated as SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                // An error of "RST" becomes INSTANCE_ID_RESET and any other error string is thrown
                // as its own message. A bundle with none of the three keys falls through to
                // SERVICE_NOT_AVAILABLE.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // Unexpected response
                result.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Converts a time in microseconds to a sample number using the FLAC stream metadata held as
     * the target.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * This two-argument invoke serves the iteration-finished event and ignores kind, passing the
     * player, the listener and the event flags on.
     */
    override fun invoke(listener: Any?, eventFlags: FlagSet) {
        SimpleBasePlayer.J(target as SimpleBasePlayer?, listener as Player.Listener?, eventFlags)
    }

}
