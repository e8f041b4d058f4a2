package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.squareup.moshi.JsonReader
import java.util.UUID
import kotlin.time.Duration

// Guava's CompactHashMap (package-private there): entries in insertion order in two arrays; a
// removal moves the last entry into the hole. Each change raises modCount by 32, as Guava's does.
class CompactHashMap {
    private val slots = HashMap<Any?, Int>()
    private var keyArray = arrayOfNulls<Any?>(4)
    private var valueArray = arrayOfNulls<Any?>(4)
    @JvmField var size = 0
    @JvmField var modCount = 0

    fun isEmpty() = size == 0
    fun keys(): Array<Any?> = keyArray
    fun values(): Array<Any?> = valueArray
    operator fun get(key: Any?): Any? = slots[key]?.let { valueArray[it] }

    fun put(key: Any?, value: Any?): Any? {
        slots[key]?.let { i -> return valueArray[i].also { valueArray[i] = value } }
        if (size == keyArray.size) {
            keyArray = keyArray.copyOf(size * 2)
            valueArray = valueArray.copyOf(size * 2)
        }
        keyArray[size] = key
        valueArray[size] = value
        slots[key] = size++
        modCount += 32
        return null
    }

    fun remove(key: Any?): Any? {
        val i = slots.remove(key) ?: return null
        val old = valueArray[i]
        val last = --size
        if (i < last) {
            keyArray[i] = keyArray[last]
            valueArray[i] = valueArray[last]
            slots[keyArray[i]] = i
        }
        keyArray[last] = null
        valueArray[last] = null
        modCount += 32
        return old
    }
}

/** HashIterator over a CompactHashMap: kind 0 keys, 1 entries, else values. */
class MapIterator(@JvmField val map: CompactHashMap, @JvmField val kind: Int) : HashIterator(map)

class MapEntry(map: CompactHashMap, index: Int) : Map.Entry<Any?, Any?> {
    override val key = map.keys()[index]
    override val value = map.values()[index]
    override fun toString() = "$key=$value"
}

/** Two unrelated helpers under one name: a Moshi token's index, and HwInfoStore's key builder. */
class KeyBuilder private constructor(private val builder: StringBuilder) {
    fun append(part: String) = apply { builder.append(part) }
    override fun toString() = builder.toString()

    companion object {
        @JvmStatic
        fun toIndex(token: JsonReader.Token) = token.ordinal

        @JvmStatic
        fun start(key: String) = KeyBuilder(StringBuilder(key))
    }
}

/** HwInfoStore's values, in the app's private preferences. */
object PrefsStore {
    private fun prefs(context: Context) = context.getSharedPreferences("hw_info", Context.MODE_PRIVATE)

    @JvmStatic
    fun getHwInfo(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun setHwInfo(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()
}

// Glide's size determiner (package-private there): a view target's size, once the view has one,
// goes to Glide's size-ready callbacks through ViewPreDrawListener.
interface SizeCallback

class SizedRequest(callback: SizeReadyCallback) : SizeCallback, SizeReadyCallback by callback

open class LayoutAwareView(@JvmField val view: View) {
    @JvmField val listeners = ArrayList<SizeCallback>()
    @JvmField var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    fun getSize(callback: SizeReadyCallback) {
        val lp = view.layoutParams
        val width = resolveDimension(view.width, lp?.width ?: 0, view.paddingLeft + view.paddingRight)
        val height = resolveDimension(view.height, lp?.height ?: 0, view.paddingTop + view.paddingBottom)
        if ((width > 0 || width == Target.SIZE_ORIGINAL) && (height > 0 || height == Target.SIZE_ORIGINAL)) {
            return callback.onSizeReady(width, height)
        }
        listeners += SizedRequest(callback)
        if (preDrawListener == null) {
            preDrawListener = if (this is LayoutAwareHolder) ViewPreDrawListener(this) else ViewPreDrawListener(this)
            view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    // Params size less padding, else the laid-out size less padding; wrap_content asks for the original size; 0 waits.
    fun resolveDimension(viewSize: Int, paramSize: Int, padding: Int): Int {
        if (paramSize - padding > 0) return paramSize - padding
        if (view.isLayoutRequested) return 0
        if (viewSize - padding > 0) return viewSize - padding
        return if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) Target.SIZE_ORIGINAL else 0
    }
}

/** The custom view target's size determiner: the same steps. */
class LayoutAwareHolder(view: View) : LayoutAwareView(view)

/** Firebase's registrar processing: mode 12 takes the registrar's components as they are. */
class ComponentFactory(private val mode: Int) : ComponentRegistrarProvider {
    override fun collectComponents(componentRegistrar: ComponentRegistrar): List<*> =
        ComponentRegistrarProcessor.NOOP.processRegistrar(componentRegistrar)
}

// CrashReportingExceptionHandler's parts: the crash-reporting settings and the core that records crashes.
fun interface Settings {
    fun isReportingEnabled(): Boolean
}

class DataCollector

class ReportingCore {
    @JvmField val crashes = ArrayList<Pair<String, Throwable>>()

    fun recordCrash(collector: DataCollector, thread: Thread, error: Throwable) {
        crashes += thread.name to error
    }
}

/** The sessions settings that ManifestMetadataConfig reads from the manifest; null where unset. */
interface SettingsProvider {
    val isSessionEnabled: Boolean?
    val restartTimeout: Duration?
    val samplingRate: Double?
    suspend fun clearData()
}

// SessionGenerator's parts.
object UuidGenerator : () -> UUID {
    override fun invoke(): UUID = UUID.randomUUID()
}

class SessionDetails

// ApplicationInfo's parts (internal in Firebase Sessions).
data class AndroidAppInfo(val packageName: String, val versionName: String, val appBuildVersion: String, val deviceManufacturer: String)

enum class LogEnvironment { LOG_ENVIRONMENT_PROD }

/** The Audience Network fallback's proxy handler: records the called method on its owner and answers the return type's default. */
class ProxyHandler(private val owner: com.facebook.ads.internal.dynamicloading.b) : java.lang.reflect.InvocationHandler {
    override fun invoke(proxy: Any, method: java.lang.reflect.Method, args: Array<out Any?>?): Any? {
        owner.a = method
        return when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            else -> null
        }
    }
}

// MultiTaskHandler's roles. Glide's bitmap-to-bytes transcoding: compressBitmap is the transcoder's transcode.
interface BitmapBytesTranscoder : com.bumptech.glide.load.resource.transcode.ResourceTranscoder<android.graphics.Bitmap, ByteArray> {
    fun compressBitmap(toCompress: Resource<*>, options: Options): Resource<*>

    @Suppress("UNCHECKED_CAST")
    override fun transcode(toTranscode: Resource<android.graphics.Bitmap>, options: Options) =
        compressBitmap(toTranscode, options) as Resource<ByteArray>
}

/** DeleteConfirmDialog's listener: confirm and cancel. */
interface ConfirmDialogListener {
    fun onConfirm()
    fun dismissDialog()
}

interface ItemHolder
