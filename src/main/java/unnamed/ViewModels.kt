/*
 * Holds the app's view models and two small helpers they share. Each request builds an RxJava
 * Single from the API of a repository's data source. It runs that Single on the source's scheduler
 * and observes it on the main thread through RxHelpers. The subscription is kept in
 * BaseViewModel's disposables, which are cleared when the view model is. Results and errors reach
 * screens only through MutableLiveData fields set with postValue, and several calls share one
 * error LiveData per view model.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvenex.base.api.model.ChangePasswordRequest
import com.belvenex.base.api.model.CheckMovieRequest
import com.belvenex.base.api.model.CheckMovieResponse
import com.belvenex.base.api.model.CountryRestrictionData
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.ForgotPasswordRequest
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.MovieHistoriesData
import com.belvenex.base.api.model.ReviewPostRequest
import com.belvenex.base.api.model.SuccessResponse
import com.belvenex.base.api.model.UserInfo
import com.belvenex.base.datahandling.ResultObserver
import com.belvenex.base.api.model.FrameData
import com.belvenex.base.api.model.NewsPostCommentRequest
import com.belvenex.base.api.model.NewsPostCommentResponse
import com.belvenex.base.api.model.NewsPostData
import com.belvenex.base.api.model.NewsPostResponse
import com.belvenex.base.api.model.PostNewsPostResponse
import com.belvenex.base.api.model.ReviewFollowReviewerRequest
import com.belvenex.base.api.model.ReviewReactionRequest
import com.belvenex.base.api.model.ReviewReactionResponse
import com.belvenex.base.api.model.ReviewReportRequest
import com.belvenex.base.api.model.ReviewsResponse
import com.belvenex.base.api.model.SelectFrameRequest
import com.belvenex.base.api.model.UserGetCoinBonusRequest
import com.belvenex.base.datahandling.retrofitResponseToResult
import com.belvenex.base.datahandling.toApiError
import io.reactivex.Scheduler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** A view model whose requests live in disposables until it is cleared. */
abstract class BaseViewModel : ViewModel() {
    /**
     * Every subscription a subclass starts is added here, so clearing the view model ends it.
     */
    @JvmField val disposables = CompositeDisposable()

    /**
     * clear() disposes all held subscriptions but leaves the container usable for new ones.
     */
    override fun onCleared() = disposables.clear()
}

object RxHelpers {
    /**
     * subscribeOn runs the request on the given scheduler, and observeOn delivers its result or
     * error on the Android main thread.
     */
    @JvmStatic
    fun <T : Any> applySchedulers(scheduler: Scheduler, single: Single<T>): Single<T> =
        single.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}

/** A result posted to one of two LiveData. */
class LiveDataResultObserver(private val result: MutableLiveData<Any>, private val error: MutableLiveData<Error>) : ResultObserver() {
    /**
     * postValue may be called from any thread; the value is set on the main thread, and only the
     * latest of several quick posts is delivered.
     */
    override fun onSuccess(data: Any) = result.postValue(data)
    override fun onError(error: Error) = this.error.postValue(error)
}

/** The config-side calls of the API (country restriction, reviews' movie check). */
class ConfigRepository(@JvmField val dataSource: MovieRemoteSource)

/** The user-side calls of the API (profile, password). */
class UserRepository(@JvmField val dataSource: MovieRemoteSource)

/** Write a review: check the movie, then post (results through MovieResultObserver). */
class ContentViewModel(@JvmField val movieRepository: MovieRepository, @JvmField val configRepository: ConfigRepository) : BaseViewModel() {
    @JvmField val checkMovieResult = MutableLiveData<CheckMovieResponse>()
    @JvmField val checkMovieError = MutableLiveData<Error>()
    /**
     * Also filled by SelectObserver. successError also receives the failures of every call sent
     * through send below.
     */
    @JvmField val successResult = MutableLiveData<SuccessResponse>()
    @JvmField val successError = MutableLiveData<Error>()

    /**
     * Uses the config repository's data source. The observer here gets mode 0, while postReview's
     * gets mode 1.
     */
    fun checkMovie(request: CheckMovieRequest) {
        val source = configRepository.dataSource
        disposables.add(RxHelpers.applySchedulers(source.scheduler, source.movieApi.checkMovieReview(request)).subscribeWith(MovieResultObserver(this, 0)))
    }

    fun postReview(request: ReviewPostRequest) {
        val source = configRepository.dataSource
        disposables.add(RxHelpers.applySchedulers(source.scheduler, source.movieApi.postReview(request)).subscribeWith(MovieResultObserver(this, 1)))
    }

    /** The review form's post: the rating goes as the recommend tag when no type is picked. */
    fun postReview(movieId: Int, content: String, rating: Int, spoiler: Int, type: Int) =
        postReview(ReviewPostRequest(movieId, null, content, type, spoiler, rating))

    // The reviews list, its reactions, reports and the reviewers' follow; the news posts.
    @JvmField val reviewsLiveData = MutableLiveData<ReviewsResponse>()
    /**
     * Each field below receives the result of one send call; none of them has its own error
     * LiveData.
     */
    @JvmField val reactionLiveData = MutableLiveData<ReviewReactionResponse>()
    @JvmField val reportResult = MutableLiveData<SuccessResponse>()
    @JvmField val followResult = MutableLiveData<SuccessResponse>()
    @JvmField val newsPostsLiveData = MutableLiveData<NewsPostResponse>()
    @JvmField val newsPostDetailLiveData = MutableLiveData<NewsPostData>()
    @JvmField val newsCommentsLiveData = MutableLiveData<NewsPostCommentResponse>()
    @JvmField val newsCommentResult = MutableLiveData<SuccessResponse>()
    @JvmField val newsPostResult = MutableLiveData<PostNewsPostResponse>()

    /**
     * A getter, so the current data source is read on every call.
     */
    private val api get() = configRepository.dataSource.movieApi

    /**
     * Always passes the literal "all" and the fixed arguments 1 and 20; null tags are passed on as
     * null.
     */
    fun fetchReviews(recommendTag: Int?, spoilerTag: Int?, reviewer: Int?, orderBy: Int?) =
        send(api.getReviews("all", recommendTag, spoilerTag, reviewer, orderBy, 1, 20), reviewsLiveData)
    fun reactReview(postId: Int, reactionType: Int) = send(api.postReviewReaction(ReviewReactionRequest(postId, reactionType)), reactionLiveData)
    /**
     * The reason sent is always the literal "report".
     */
    fun reportReview(postId: Int) = send(api.reportReview(ReviewReportRequest(postId, "report")), reportResult)
    fun followReviewer(reviewerId: Int, follow: Boolean) = send(api.followReviewer(ReviewFollowReviewerRequest(reviewerId, follow)), followResult)
    fun fetchNewsPosts() = send(api.getNewsPosts(1, 20), newsPostsLiveData)
    fun fetchNewsPostDetail(id: Int) = send(api.getNewsPostDetail(id), newsPostDetailLiveData)
    /**
     * Comments use the fixed arguments 1 and 50.
     */
    fun fetchNewsComments(id: Int) = send(api.getNewsPostComments(id, 1, 50), newsCommentsLiveData)
    fun postNewsComment(id: Int, comment: String, userId: Int) = send(api.postNewsPostComment(id, NewsPostCommentRequest(comment, userId)), newsCommentResult)
    fun postNewsPost(title: RequestBody, content: RequestBody, tags: RequestBody, layoutType: Int, image: MultipartBody.Part) =
        send(api.postNewsPost(title, content, tags, layoutType, image), newsPostResult)

    /**
     * Applies retrofitResponseToResult before the schedulers. Success posts to the given LiveData,
     * and any failure, mapped by toApiError, posts to successError.
     */
    private fun <T : Any> send(call: Single<T>, result: MutableLiveData<T>) {
        disposables.add(RxHelpers.applySchedulers(configRepository.dataSource.scheduler, call.retrofitResponseToResult())
            .subscribe({ result.postValue(it) }, { successError.postValue(it.toApiError()) }))
    }
}


/** A movie list or the watch history, paged (results through MovieLiveDataObserver). */
class MovieListViewModel(@JvmField val movieRepository: MovieRepository, @JvmField val configRepository: ConfigRepository) : BaseViewModel() {
    @JvmField val movieDataLiveData = MutableLiveData<MovieData>()
    @JvmField val historiesLiveData = MutableLiveData<MovieHistoriesData>()
    @JvmField val errorLiveData = MutableLiveData<Error>()

    /**
     * Subscribes the repository's Single directly, so no schedulers are applied in this class. The
     * observer gets mode 0 here and mode 1 for the history.
     */
    fun fetchMovieRecent(type: String, category: String, limit: Int, skip: Int) {
        disposables.add(movieRepository.fetchMovieRecent(type, category, limit, skip).subscribeWith(MovieLiveDataObserver(this, 0)))
    }

    fun fetchMovieHistory(limit: Int, skip: Int) {
        disposables.add(movieRepository.fetchMovieHistory(limit, skip).subscribeWith(MovieLiveDataObserver(this, 1)))
    }
}

/** The signed-in user's profile (edit profile). */
class UserViewModel(@JvmField val repository: UserRepository, @JvmField val userPreferences: UserPreferences) : BaseViewModel() {
    /**
     * Null until a profile is loaded; userId() and canEditCredentials() both handle that case.
     */
    @JvmField val userInfo = MutableLiveData<UserInfo>()

    /** A user with an e-mail (a registered account) can change e-mail and password. */
    fun canEditCredentials(): Boolean = !userInfo.value?.email.isNullOrBlank()

    // The profile edit's answers (ProfileUpdateObserver) and the store: avatars, frames, coin bonus.
    @JvmField val profileUpdated = MutableLiveData<Any>()
    /**
     * Shared error target for every store call sent through send.
     */
    @JvmField val error = MutableLiveData<Error>()
    @JvmField val avatarLiveData = MutableLiveData<Any>()
    @JvmField val framesLiveData = MutableLiveData<List<FrameData>>()
    /**
     * Buying or selecting a frame, claiming the bonus and uploading an avatar all post here.
     */
    @JvmField val storeResult = MutableLiveData<Any>()

    private val api get() = repository.dataSource.movieApi
    /**
     * Uses the loaded profile's id, or the id stored in UserPreferences when no profile is loaded.
     */
    fun userId(): Int = userInfo.value?.userId ?: userPreferences.getUserId()

    fun fetchShopAvatars() = send(api.getShopAvatars(userId()), avatarLiveData)
    fun fetchFrames() = send(api.getAvatarFrames(), framesLiveData)
    fun buyFrame(frame: FrameData) = send(api.buyAvatarFrame(SelectFrameRequest(userId(), frame.id)), storeResult)
    fun selectFrame(frame: FrameData) = send(api.selectAvatarFrame(SelectFrameRequest(userId(), frame.id)), storeResult)
    fun claimCoinBonus() = send(api.claimCoinBonus(UserGetCoinBonusRequest(userId())), storeResult)
    fun uploadAvatar(file: File) = send(api.uploadAvatar(userId(),
        MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))), storeResult)

    /**
     * The in-projected LiveData lets a typed result go into a wider LiveData, such as
     * avatarLiveData of Any.
     */
    private fun <T : Any> send(call: Single<T>, result: MutableLiveData<in T>) {
        disposables.add(RxHelpers.applySchedulers(repository.dataSource.scheduler, call.retrofitResponseToResult())
            .subscribe({ result.postValue(it) }, { error.postValue(it.toApiError()) }))
    }
}

/**
 * The same class under another name.
 */
typealias EditProfileViewModel = UserViewModel

/** Change password and forgot password. */
class ChangePasswordViewModel(@JvmField val repository: UserRepository) : BaseViewModel() {
    @JvmField val result = MutableLiveData<Any>()
    @JvmField val error = MutableLiveData<Error>()

    /**
     * Both calls post to the same result and error pair.
     */
    fun changePassword(oldPassword: String, newPassword: String) = send(repository.dataSource.movieApi.changePassword(ChangePasswordRequest(oldPassword, newPassword)))

    fun forgotPassword(email: String) = send(repository.dataSource.movieApi.forgotPassword(ForgotPasswordRequest(email)))

    private fun send(call: Single<out Any>) {
        // map widens the response to Any so that LiveDataResultObserver can hold it.
        disposables.add(RxHelpers.applySchedulers(repository.dataSource.scheduler, call.map { it as Any }).subscribeWith(LiveDataResultObserver(result, error)))
    }
}

/** The profile screen's scoped view model: the country restriction (buy and download links). */
class ProfileViewModel(@JvmField val configRepository: ConfigRepository) : BaseViewModel() {
    @JvmField val countryRestriction = MutableLiveData<Any>()
    @JvmField val countryRestrictionError = MutableLiveData<Error>()

    /**
     * Each call adds a new subscription; an earlier one that is still running is not cancelled.
     */
    fun fetchCountryRestriction() {
        val source = configRepository.dataSource
        disposables.add(RxHelpers.applySchedulers(source.scheduler, source.movieApi.getCountryRestriction().map { it as Any })
            .subscribeWith(LiveDataResultObserver(countryRestriction, countryRestrictionError)))
    }
}

/** The loaded user's id, -1 before one is loaded. */
fun androidx.lifecycle.LiveData<UserInfo>.userId(): Int = value?.userId ?: -1
