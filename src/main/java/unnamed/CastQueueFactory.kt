package unnamed

import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.detail.DetailFragment

/** Builds the detail screens MainActivity opens. */
object CastQueueFactory {
    @JvmStatic
    fun newDetailFragment(tag: String, movieId: Int, isLogin: Boolean, isPlaying: Boolean): Fragment =
        DetailFragment.newInstance(tag, movieId, isLogin, isPlaying)
}
