package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.detail.DetailFragment

/** Builds the detail screens MainActivity opens, and hands out the cast queue. */
object CastQueueFactory {
    @JvmStatic
    fun newDetailFragment(tag: String, movieId: Int, isLogin: Boolean, isPlaying: Boolean): Fragment =
        DetailFragment.newInstance(tag, movieId, isLogin, isPlaying)

    @JvmStatic
    fun getInstance(context: Context): CastQueue = CastQueueProvider.getQueue(context)
}
