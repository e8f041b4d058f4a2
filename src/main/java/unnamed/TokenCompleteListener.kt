package unnamed

import com.belvenex.mainapp.main.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Mode 0: the messaging token arrived; it is sent to the API, then the favourite movies' topics are
 * subscribed one by one.
 */
class TokenCompleteListener(private val activity: MainActivity, private val mode: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when (mode) {
            0 -> {
                if (!task.isSuccessful) return
                val token = task.result ?: return
                activity.movieViewModel.updateFcmToken(token)
                val movieIds = activity.movieViewModel.favoriteMovieIdsLiveData.value as? List<*>
                movieIds?.filterIsInstance<Int>()?.let { activity.listMovieTopics.addAll(it) }
                activity.subscribeMovieTopics()
            }
        }
    }
}
