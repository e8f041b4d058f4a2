/*
 * Builds a session id at construction from a UUID supplied by UuidGenerator, with dashes removed
 * and letters lowercased, which leaves 32 characters. sessionIndex starts at -1, and
 * currentSession must be assigned before it is read.
 */
package unnamed

import java.util.UUID
import kotlin.time.TimeSource

class SessionGenerator {
    val timeSource: TimeSource = TimeSource.Monotonic
    val uuidGenerator: () -> UUID = UuidGenerator
    lateinit var currentSession: SessionDetails
    var sessionIndex: Int = -1
    /**
     * Declared after uuidGenerator because property initialisers run in order, so the generator is
     * set before generateSessionId uses it.
     */
    val sessionId: String = generateSessionId()

    fun generateSessionId(): String = uuidGenerator()
        .toString()
        .replace("-", "")
        .lowercase()
}
