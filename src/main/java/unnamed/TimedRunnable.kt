package unnamed

import com.belvenex.mainapp.main.MainActivity
import com.google.firebase.messaging.FirebaseMessaging

/**
 * MainActivity's posted work: 0 the streaming source's 60 s timeout, 1 and 2 subscribe the next
 * category or movie topic (one a second), 3 closes the app after 10 minutes, 4 runs 700 ms after
 * home is shown, 5 the UI part of finishStreamingSourceLoading.
 */
class TimedRunnable(private val activity: MainActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Time is up: whatever the page gave so far goes back to the caller.
            0 -> activity.finishStreamingSourceLoading()
            1 -> {
                val topic = activity.categoryTopic ?: return
                FirebaseMessaging.getInstance().subscribeToTopic("category-$topic")
                activity.listCategoryTopics.remove(topic)
                activity.categoryTopic = activity.listCategoryTopics.firstOrNull()
                if (activity.categoryTopic != null) {
                    activity.handler.postDelayed(this, 1000L)
                } else {
                    activity.movieViewModel.appPreferences.preferences.edit()
                        .putBoolean("user_subscribe_category_topics_done", true).apply()
                }
            }
            2 -> {
                val topic = activity.movieTopic ?: return
                FirebaseMessaging.getInstance().subscribeToTopic("movie-$topic")
                activity.listMovieTopics.remove(topic)
                activity.movieTopic = activity.listMovieTopics.firstOrNull()
                if (activity.movieTopic != null) {
                    activity.handler.postDelayed(this, 1000L)
                } else {
                    activity.movieViewModel.appPreferences.preferences.edit()
                        .putBoolean("user_subscribe_movie_topics_done", true).apply()
                }
            }
            3 -> activity.finishAffinity()
            // Home is in place (it shows the bar itself): a link or notification the app was
            // started with opens now.
            4 -> activity.handleIntent(activity.intent)
            5 -> activity.binding.webView.stopLoading()
        }
    }
}
