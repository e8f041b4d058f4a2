/*
 * Loads everything the movie detail screen shows. Each API call goes through send: it runs on the
 * remote source's scheduler, delivers on the main thread, and ends in a MovieObserver whose kind
 * number says which result it is. The follow state follows the same path but is written through
 * LocalStore, and decrypted stream results arrive through MovieDetailObserver. Each subscription
 * is added to disposables.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.belvenex.base.api.model.CommentRequest
import com.belvenex.base.api.model.EpisodeData
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.GetCommentResponse
import com.belvenex.base.api.model.ListEpisodeResponse
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.MovieDetailData
import com.belvenex.base.api.model.MovieHistoryDetailData
import com.belvenex.base.api.model.LikeCommentRequest
import com.belvenex.base.api.model.PostCommentResponse
import com.belvenex.base.api.model.RawJsonOrHtmlServerDataRequest
import com.belvenex.base.api.model.RawPlayingServerResponse
import com.belvenex.base.api.model.ReportCommentRequest
import com.belvenex.base.api.model.VoteRequest
import com.belvenex.base.api.model.ServerHandleData
import io.reactivex.Single

/** The detail screen: detail, history, episodes, comments, suggestions and the follow state kept in Room (results through MovieObserver). */
class MovieDetailViewModel(@JvmField val movieRepository: MovieRepository, @JvmField val localStore: LocalStore) : BaseViewModel() {
    /**
     * Each result has its own LiveData, with a separate one for its error where the screen needs
     * it.
     */
    @JvmField val movieDetailLiveData = MutableLiveData<MovieDetailData>()
    @JvmField val movieErrorLiveData = MutableLiveData<Error>()
    @JvmField val movieHistoryLiveData = MutableLiveData<MovieHistoryDetailData>()
    @JvmField val movieDataLiveData = MutableLiveData<MovieData>()
    @JvmField val commentsLiveData = MutableLiveData<GetCommentResponse>()
    @JvmField val commentsErrorLiveData = MutableLiveData<Error>()
    @JvmField val postCommentResultLiveData = MutableLiveData<PostCommentResponse>()
    @JvmField val postCommentErrorLiveData = MutableLiveData<Error>()
    @JvmField val episodeListLiveData = MutableLiveData<ListEpisodeResponse>()
    @JvmField val episodeDataLiveData = MutableLiveData<EpisodeData>()
    @JvmField val episodeError = MutableLiveData<Error>()
    @JvmField val followStateLiveData = MutableLiveData<Boolean>()
    /**
     * Set before the Room write finishes, so it can show the requested state while
     * followStateLiveData still holds the old one.
     */
    @JvmField var followData: FollowData? = null
    @JvmField var currentMovieId = -1
    @JvmField var loadType = 1
    @JvmField var episodeList: ListEpisodeResponse? = null
    @JvmField var episode: EpisodeData? = null
    @JvmField var pendingSource: ServerHandleData? = null
    @JvmField val playingLiveData = MutableLiveData<RawPlayingServerResponse>()
    @JvmField val playingError = MutableLiveData<Error>()

    /**
     * Read again on every call, so it always uses the repository's current remote source.
     */
    private val api get() = movieRepository.remoteDataSource.movieApi

    private fun send(kind: Int, call: Single<out Any>) {
        // The map to Any lets Singles of every result type share MovieObserver's single type. The
        // kind number tells the observer how to cast the result and where to put it.
        val single = RxSchedulers.subscribeOnScheduler(movieRepository.remoteDataSource.scheduler, call.map { it as Any })
        disposables.add(RxSchedulers.observeOnMainThread(single, "detail").subscribeWith(MovieObserver(this, kind)))
    }

    fun fetchMovieDetail(movieId: Int) = send(5, api.getMovieDetail(movieId))
    fun fetchMovieHistory(movieId: Int) = send(7, api.getMovieHistory(movieId))
    fun fetchSuggestions(movieId: Int) = send(8, api.getMovieSuggestions(movieId))
    /**
     * Comments come 20 per page. page is passed through as given.
     */
    fun fetchComments(movieId: Int, userId: Int, page: Int) = send(1, api.getMovieComments(movieId, userId, page, 20))
    fun postComment(movieId: Int, request: CommentRequest) = send(10, api.postMovieComment(movieId, request))

    fun likeComment(commentId: Long, request: LikeCommentRequest) = send(3, api.likeComment(commentId, request))
    /**
     * Like results use kind 3 and report results use kind 6.
     */
    fun reportComment(commentId: Long, request: ReportCommentRequest) = send(6, api.reportComment(commentId, request))
    /** The detail is loaded again once the vote is taken, so it shows the API's new value. */
    fun vote(movieId: Int, vote: Int) = send(5, api.voteMovie(movieId, VoteRequest(vote)).flatMap { api.getMovieDetail(movieId) })

    /** What the WebView loaded for a source goes to the API to be decrypted; the answer is the stream to play. */
    fun decrypt(url: String?, rawData: String) {
        // The result goes to playingLiveData, or to playingError when the call fails.
        disposables.add(movieRepository.decryptRawJson(RawJsonOrHtmlServerDataRequest(url, rawData)).subscribeWith(MovieDetailObserver(this)))
    }

    /** Episodes in pages of 50 from the given start; kind 4 only lists them, kind 9 also picks the first. */
    fun fetchEpisodes(movieId: Int, view: Int, page: Int?) = send(if (episode == null) 9 else 4, movieRepository.fetchListEpisodes(movieId, view, page))

    /** Follows or unfollows the open movie, kept in Room; the state shows once written. */
    fun setFollow(movieId: Int, follow: Boolean) {
        // Always saved with mode 0, so unfollowing stores a row with isFollowing false rather than
        // deleting it.
        val data = FollowData(movieId, follow)
        followData = data
        val single = Single.create(FollowDataOnSubscribe(localStore, data, 0))
        // doOnSuccess sits after observeOnMainThread, so the LiveData value is set on the main
        // thread. Kind 0 reports a follow and kind 11 an unfollow.
        disposables.add(RxSchedulers.observeOnMainThread(RxSchedulers.subscribeOnScheduler(localStore.scheduler, single), "follow")
            .doOnSuccess { followStateLiveData.value = follow }.subscribeWith(MovieObserver(this, if (follow) 0 else 11)))
    }
}
