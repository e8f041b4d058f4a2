package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import io.bidmachine.NetworkConfig
import io.bidmachine.protobuf.rendering.Rendering

// A supplier of one value (TaskDispatcher's get() beside LazyValue).
interface ValueProvider {
    fun get(): Any?
}

// Mode 2 (DelegatingRunnable's callTask): hands a finished task's result or failure to [source].
class CompletionForwarder(private val mode: Int, private val source: TaskCompletionSource<Any?>) :
    Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        return null
    }
}

// A session event as the sessions SDK logs it.
class SessionEvent(val eventType: String, val sessionId: String, val firstSessionId: String, val sessionIndex: Int)

object SessionEvents {
    @JvmField
    val SESSION_EVENT_ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(SessionEvent::class.java, ObjectEncoder<SessionEvent> { event, context ->
            context.add("event_type", event.eventType)
                .add("session_id", event.sessionId)
                .add("first_session_id", event.firstSessionId)
                .add("session_index", event.sessionIndex)
        })
        .build()
}

// The values BidMachine's lazy lookups give: a network's name, a rendering enum's name.
object NetworkConfigValues {
    fun forConfig(config: NetworkConfig?): Any? = config?.networkName
}

object RenderingValues {
    fun forEventName(name: Rendering.Phase.Event.EventName?): Any? = name?.name
    fun forViewComponentType(type: Rendering.Phase.ViewComponent.ViewComponentType?): Any? = type?.name
    fun forTaskName(name: Rendering.Phase.Event.Task.TaskName?): Any? = name?.name
}
