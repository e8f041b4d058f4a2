/*
 * Routes the outcome of one asynchronous request back into a MovieDetailViewModel, with the
 * constructor's kind number choosing how onSuccess casts the result and which LiveData or field it
 * updates. Some kinds chain further work: a loaded movie detail (5) starts a local follow-state
 * lookup handled by a new observer of kind 2, a history detail (7) triggers fetchEpisodes, and a
 * posted comment (10) may store a follow record through a kind 0 observer and subscribe to a push
 * topic. The view model is shared state: currentMovieId, followData, episodeList and episode are
 * written here and read by later callbacks, and each chained subscription is added to its
 * disposables.
 */
package unnamed

import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.GetCommentResponse
import com.belvenex.base.api.model.ListEpisodeResponse
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.MovieDetailData
import com.belvenex.base.api.model.MovieHistoryDetailData
import com.belvenex.base.api.model.PostCommentResponse
import com.belvenex.base.api.model.SuccessResponse
import com.belvenex.base.datahandling.ResultObserver
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single

/**
 * kind must match the type the request delivers, because onSuccess casts data without checking and
 * a mismatch throws ClassCastException; kinds not listed, such as 14, fall to the else branch,
 * which expects a SuccessResponse.
 */
class MovieObserver(
    @JvmField val viewModel: MovieDetailViewModel,
    @JvmField val kind: Int
) : ResultObserver() {

    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                data as Boolean
                // The cast only checks the type, and the follow state is posted as true whatever
                // the Boolean holds.
                viewModel.followStateLiveData.postValue(true)
            }

            1 -> {
                val commentsResponse = data as GetCommentResponse
                viewModel.commentsLiveData.postValue(commentsResponse)
            }

            2 -> {
                // A null result, meaning no stored follow record, clears followData and posts
                // nothing, so followStateLiveData keeps its previous value.
                val followData = data as FollowData?
                viewModel.followData = followData
                if (followData != null) {
                    viewModel.followStateLiveData.postValue(followData.isFollowing)
                }
            }

            3 -> handleSuccess(data as SuccessResponse)

            4 -> handleEpisodes(data as ListEpisodeResponse)

            5 -> {
                val movieDetail = data as MovieDetailData
                viewModel.movieDetailLiveData.postValue(movieDetail)
                // A null id becomes -1, and that -1 is then used as the key for the follow-state
                // lookup below.
                viewModel.currentMovieId = movieDetail.id ?: -1

                // Load the stored follow state of this movie from the local database
                val db = viewModel.localStore
                // The lookup runs on db.scheduler and its result arrives on the main thread in the
                // kind 2 branch above; the disposable is kept so the view model can cancel it.
                val single = Single.create(GetFollowDataOnSubscribe(db, viewModel.currentMovieId))
                val disposable = RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(db.scheduler, single),
                    "create<Result<FollowData\u2026lers.androidMainThread())"
                ).subscribeWith(MovieObserver(viewModel, 2))
                viewModel.disposables.add(disposable)
            }

            6 -> handleSuccess(data as SuccessResponse)

            7 -> {
                val historyDetail = data as MovieHistoryDetailData
                viewModel.movieHistoryLiveData.postValue(historyDetail)

                // "Movie" is matched without regard to case; such entries load episodes with no
                // start page, while other types resume at the page holding the current episode.
                if (historyDetail.movieType.equals("Movie", ignoreCase = true)) {
                    viewModel.fetchEpisodes(
                        historyDetail.movieId ?: -1,
                        viewModel.loadType,
                        null
                    )
                } else {
                    val historyData = historyDetail.historyData
                    if (historyData != null) {
                        // Null episode counts become 0, and only the start of the returned range
                        // is passed on as the page to fetch.
                        val paginationInfo = MessagingHelper.findPageRange(
                            historyData.totalEpisode ?: 0,
                            historyData.currentEpisode ?: 0
                        )
                        viewModel.fetchEpisodes(
                            historyDetail.movieId ?: -1,
                            viewModel.loadType,
                            paginationInfo.start
                        )
                    } else {
                        viewModel.fetchEpisodes(
                            historyDetail.movieId ?: -1,
                            viewModel.loadType,
                            null
                        )
                    }
                }
            }

            8 -> {
                val moviesData = data as MovieData
                viewModel.movieDataLiveData.postValue(moviesData)
            }

            9 -> handleEpisodes(data as ListEpisodeResponse)

            10 -> {
                val postCommentResponse = data as PostCommentResponse
                viewModel.postCommentResultLiveData.postValue(postCommentResponse)

                // Commenting on a movie that is not followed yet starts following it
                if (viewModel.followData == null) {
                    // The id comes from the last posted movie detail; with no detail or a null id,
                    // the branch returns early, storing no follow and subscribing to nothing.
                    val currentMovieId = viewModel.movieDetailLiveData.value?.id?.toInt() ?: return
                    val followData = FollowData(currentMovieId, true)
                    // followData is set before the asynchronous save finishes, so a second comment
                    // response does not repeat the save.
                    viewModel.followData = followData

                    val db = viewModel.localStore
                    val single = Single.create(FollowDataOnSubscribe(db, followData, 0))
                    val disposable = RxSchedulers.observeOnMainThread(
                        RxSchedulers.subscribeOnScheduler(db.scheduler, single),
                        "create<Result<Boolean>> \u2026lers.androidMainThread())"
                    ).subscribeWith(MovieObserver(viewModel, 0))
                    viewModel.disposables.add(disposable)

                    // For movie id 42 the topic is "movie-follow-42".
                    FirebaseMessaging.getInstance().subscribeToTopic("movie-follow-$currentMovieId")
                }
            }

            11 -> data as Boolean

            12 -> handleSuccess(data as SuccessResponse)

            13 -> handleSuccess(data as SuccessResponse)

            else -> handleSuccess(data as SuccessResponse)
        }
    }

    override fun onError(error: Error) {
        when (kind) {
            // Only kinds 5, 10, 4, 1 and 7 react to errors; every other kind ignores them.
            5 -> viewModel.movieErrorLiveData.postValue(error)

            10 -> viewModel.postCommentErrorLiveData.postValue(error)

            // This assigns the value directly instead of posting it, which for a LiveData must
            // happen on the main thread.
            4 -> viewModel.episodeError.value = error

            1 -> viewModel.commentsErrorLiveData.postValue(error)

            // A failed history lookup still loads episodes, using currentMovieId with no start
            // page.
            7 -> viewModel.fetchEpisodes(
                viewModel.currentMovieId,
                viewModel.loadType,
                null
            )
        }
    }

    fun handleSuccess(response: SuccessResponse) {
        when (kind) {
            3 -> {}
            6 -> {}
            12 -> {}
            13 -> {}
            else -> {}
        }
    }

    /**
     * Kind 4 replaces the episode list LiveData; other kinds store the list and select its first
     * episode, leaving episode and episodeDataLiveData unchanged when the list is null or empty.
     */
    fun handleEpisodes(data: ListEpisodeResponse) {
        if (kind == 4) {
            viewModel.episodeListLiveData.value = data
        } else {
            viewModel.episodeList = data
            if (data.data?.isNotEmpty() == true) {
                val firstEpisode = data.data[0]
                viewModel.episode = firstEpisode
                viewModel.episodeDataLiveData.postValue(firstEpisode)
            }
        }
    }
}
