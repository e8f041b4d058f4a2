package unnamed

/** Base of MessageException: a message with the kind code its subclass passes. */
open class BaseMessageException(message: String, @JvmField val code: Int) : Exception(message)
