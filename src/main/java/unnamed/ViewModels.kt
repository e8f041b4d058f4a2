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
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** A view model whose requests live in disposables until it is cleared. */
abstract class BaseViewModel : ViewModel() {
    @JvmField val disposables = CompositeDisposable()

    override fun onCleared() = disposables.clear()
}

object RxHelpers {
    @JvmStatic
    fun <T : Any> applySchedulers(scheduler: Scheduler, single: Single<T>): Single<T> =
        single.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}

/** A result posted to one of two LiveData. */
class LiveDataResultObserver(private val result: MutableLiveData<Any>, private val error: MutableLiveData<Error>) : ResultObserver() {
    override fun onSuccess(data: Any) = result.postValue(data)
    override fun onError(error: Error) = this.error.postValue(error)
}

/** The config-side calls of the API (country restriction, reviews' movie check). */
class ConfigRepository(@JvmField val dataSource: MovieRemoteSource)

/** The user-side calls of the API (profile, password). */
class UserRepository(@JvmField val dataSource: MovieRemoteSource)

/** Write a review: check the movie, then post (results through MovieResultObserver). */
class MovieViewModel2(@JvmField val movieRepository: MovieRepository, @JvmField val configRepository: ConfigRepository) : BaseViewModel() {
    @JvmField val checkMovieResult = MutableLiveData<CheckMovieResponse>()
    @JvmField val checkMovieError = MutableLiveData<Error>()
    @JvmField val successResult = MutableLiveData<SuccessResponse>()
    @JvmField val successError = MutableLiveData<Error>()

    fun checkMovie(request: CheckMovieRequest) {
        val source = configRepository.dataSource
        disposables.add(RxHelpers.applySchedulers(source.scheduler, source.movieApi.checkMovieReview(request)).subscribeWith(MovieResultObserver(this, 0)))
    }

    fun postReview(request: ReviewPostRequest) {
        val source = configRepository.dataSource
        disposables.add(RxHelpers.applySchedulers(source.scheduler, source.movieApi.postReview(request)).subscribeWith(MovieResultObserver(this, 1)))
    }
}

typealias ContentViewModel = MovieViewModel2

/** A movie list or the watch history, paged (results through MovieLiveDataObserver). */
class MovieListViewModel(@JvmField val movieRepository: MovieRepository, @JvmField val configRepository: ConfigRepository) : BaseViewModel() {
    @JvmField val movieDataLiveData = MutableLiveData<MovieData>()
    @JvmField val historiesLiveData = MutableLiveData<MovieHistoriesData>()
    @JvmField val errorLiveData = MutableLiveData<Error>()

    fun fetchMovieRecent(type: String, category: String, limit: Int, skip: Int) {
        disposables.add(movieRepository.fetchMovieRecent(type, category, limit, skip).subscribeWith(MovieLiveDataObserver(this, 0)))
    }

    fun fetchMovieHistory(limit: Int, skip: Int) {
        disposables.add(movieRepository.fetchMovieHistory(limit, skip).subscribeWith(MovieLiveDataObserver(this, 1)))
    }
}

/** The signed-in user's profile (edit profile). */
class UserViewModel(@JvmField val repository: UserRepository, @JvmField val userPreferences: UserPreferences) : BaseViewModel() {
    @JvmField val userInfo = MutableLiveData<UserInfo>()

    /** A user with an e-mail (a registered account) can change e-mail and password. */
    fun canEditCredentials(): Boolean = !userInfo.value?.email.isNullOrBlank()
}

typealias EditProfileViewModel = UserViewModel

/** Change password and forgot password. */
class ChangePasswordViewModel(@JvmField val repository: UserRepository) : BaseViewModel() {
    @JvmField val result = MutableLiveData<Any>()
    @JvmField val error = MutableLiveData<Error>()

    fun changePassword(oldPassword: String, newPassword: String) = send(repository.dataSource.movieApi.changePassword(ChangePasswordRequest(oldPassword, newPassword)))

    fun forgotPassword(email: String) = send(repository.dataSource.movieApi.forgotPassword(ForgotPasswordRequest(email)))

    private fun send(call: Single<out Any>) {
        disposables.add(RxHelpers.applySchedulers(repository.dataSource.scheduler, call.map { it as Any }).subscribeWith(LiveDataResultObserver(result, error)))
    }
}

/** The profile screen's scoped view model: the country restriction (buy and download links). */
class ProfileScopeComponent(@JvmField val configRepository: ConfigRepository) : BaseViewModel() {
    @JvmField val countryRestriction = MutableLiveData<Any>()
    @JvmField val countryRestrictionError = MutableLiveData<Error>()

    fun fetchCountryRestriction() {
        val source = configRepository.dataSource
        disposables.add(RxHelpers.applySchedulers(source.scheduler, source.movieApi.getCountryRestriction().map { it as Any })
            .subscribeWith(LiveDataResultObserver(countryRestriction, countryRestrictionError)))
    }
}
