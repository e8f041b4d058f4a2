package unnamed

/** A confirm dialog's two answers (DeleteConfirmDialog): confirm and cancel. */
interface Listener2 {
    fun removeHistoryItem()
    fun dismissDialog()
}
