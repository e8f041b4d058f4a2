package unnamed

// The variant argument does not change the result: both variants pass 1 to the base class.
class MessageException(message: String, variant: Int) : BaseMessageException(message, 1)
