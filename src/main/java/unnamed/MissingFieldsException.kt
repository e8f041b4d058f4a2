package unnamed

import kotlinx.serialization.SerializationException

/**
 * missingFields keeps the names or keys reported absent. message and cause go to SerializationException unchanged,
 * and cause may only be another MissingFieldsException.
 */
class MissingFieldsException(
    val missingFields: List<Any?>,
    message: String?,
    cause: MissingFieldsException?
) : SerializationException(message, cause)
