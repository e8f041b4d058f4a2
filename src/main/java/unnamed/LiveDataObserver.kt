package unnamed

import androidx.lifecycle.Observer

/**
 * Hands each LiveData value to its callback: kind 0 for MainActivity's observers, kind 4 for
 * DownloadListFragment's.
 */
class LiveDataObserver(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0, 4 -> callback(value)
        }
    }
}
