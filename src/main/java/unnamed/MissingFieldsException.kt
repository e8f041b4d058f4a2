package unnamed

/**
 * missingFields keeps the names or keys reported absent. message and cause go to bi2 unchanged,
 * and cause may only be another MissingFieldsException.
 */
class MissingFieldsException(
    val missingFields: List<Any?>,
    message: String?,
    cause: MissingFieldsException?
) : bi2(message, cause)
