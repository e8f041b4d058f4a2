/*
 * Holds the main screens' shared state as LiveData and starts the requests that fill it. Most
 * request methods follow one route. They take a Single from
 * movieRepository.remoteDataSource.movieApi, convert it with retrofitResponseToResult, subscribe
 * on the remote source's scheduler and observe on the main thread. They then hand it to
 * ObserverHelper.subscribeObserver with an integer tag naming the kind of answer, and keep the
 * disposable in disposables. List endpoints go through into instead, which feeds a LiveData kept
 * per string key in movieLists and sends failures to the one listErrorLiveData. resetAndReload
 * reruns the config and user requests and posts the refresh triggers, while toggleFavorite changes
 * the movie locally and in its push topics before posting the new state.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.belvenex.base.api.model.AdData
import com.belvenex.base.api.model.CategoryData
import com.belvenex.base.api.model.CountryRestrictionData
import com.belvenex.base.api.model.FavoriteRequest
import com.belvenex.base.api.model.LoginRequest
import com.belvenex.base.api.model.RegisterRequest
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.base.api.model.PlayList
import com.belvenex.base.api.model.PlayListDeleteRequest
import com.belvenex.base.api.model.PlayListRequest
import com.belvenex.base.api.model.SearchTrackingRequest
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.datahandling.retrofitResponseToResult
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import java.util.Locale

class MovieViewModel(
    @JvmField val context: Context,
    @JvmField val movieRepository: MovieRepository,
    db: LocalStore,
    @JvmField val appPreferences: PreferencesManager,
    @JvmField val requestHeaderProvider: HeaderStore
) : BaseViewModel() {
    /**
     * 5 * 60 * 1000 = 300,000 ms.
     */
    @JvmField var cacheDurationMs: Long = 5 * 60 * 1000L // 5 minutes
    /**
     * Backs the refreshing property below; inside this class only that property's setter changes
     * it.
     */
    @JvmField var isRefreshing = false
    @JvmField val userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.121 Safari/537.36"

    @JvmField var showRateApp = false
    /**
     * Cleared by resetAndReload before it reloads.
     */
    @JvmField var isFirstLaunch = false
    @JvmField var isLoading = false

    @JvmField val inReviewLiveData: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val adConfigLoadedLiveData = MutableLiveData<Any>()

    @JvmField val unityInitializedLiveData = MutableLiveData<Any>()
    @JvmField val appNoticeLiveData = MutableLiveData<Any>()

    /**
     * This starts false, whereas inReviewLiveData is set to true in init.
     */
    @JvmField val movieDataLiveData = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val appConfigLoadedLiveData = MutableLiveData<Any>()
    @JvmField val adsRemovedLiveData = MutableLiveData<Any>()
    @JvmField val userInfoLiveData = MutableLiveData<Any>()
    @JvmField val userInfoErrorLiveData = MutableLiveData<Any>()
    @JvmField val removeAdsStateLiveData = MutableLiveData<Any>()
    /**
     * Declared var, like loginErrorLiveData and favoriteCategoriesLiveData, so a caller may swap
     * in a new LiveData; observers of the old instance then get nothing further.
     */
    @JvmField var adDataLiveData = MutableLiveData<AdData>()

    @JvmField val playListsLiveData = MutableLiveData<Any>()
    @JvmField val countryRestrictionState = MutableLiveData<CountryRestrictionData>()

    @JvmField val pendingLoadLiveData = MutableLiveData<Any>()
    @JvmField val pendingSyncLiveData = MutableLiveData<Any>()
    @JvmField val coinConfigLiveData = MutableLiveData<Any>()
    @JvmField val movieCategoriesLiveData = MutableLiveData<CategoryData>()
    @JvmField val favoriteMovieIdsLiveData = MutableLiveData<Any>()

    @JvmField var loginErrorLiveData = MutableLiveData<Any>()
    @JvmField var favoriteCategoriesLiveData = MutableLiveData<List<Any>?>()

    /**
     * Posted true by resetAndReload; postValue may be called from any thread, and the value
     * reaches observers on the main thread.
     */
    @JvmField val refreshTriggerLiveData = MutableLiveData<Boolean?>()
    @JvmField val reloadTriggerLiveData = MutableLiveData<Boolean?>()

    @JvmField val appConfigLiveData = MutableLiveData<Any>()
    @JvmField val adConfigLiveData = MutableLiveData<Any>()
    @JvmField val countryRestrictionLiveData = MutableLiveData<Any>()
    @JvmField val deleteHistoryLiveData = MutableLiveData<Any>()
    @JvmField val movieFavoriteLiveData = MutableLiveData<Any>()
    @JvmField val userPlayListLiveData = MutableLiveData<Any>()


    /**
     * The six requests start back to back without waiting for each other, so both triggers below
     * are posted before any answer arrives; each answer comes back later under its own tag.
     */
    companion object {
        @JvmStatic
        fun resetAndReload(viewModel: MovieViewModel) {
            viewModel.isFirstLaunch = false
            // The stored value is overwritten with an empty string rather than removed, and
            // apply() writes it in the background and returns at once.
            viewModel.appPreferences.prefs.edit().putString("user_favorite_categories_showed", "")
                .apply()

            viewModel.fetchAppConfig()
            viewModel.fetchAdConfig()
            viewModel.fetchCountryRestriction()
            viewModel.fetchUserPlayLists()
            viewModel.fetchUserFavoriteCategories()
            viewModel.fetchUserFavoriteMovies()
            viewModel.refreshTriggerLiveData.postValue(true)
            viewModel.reloadTriggerLiveData.postValue(true)
        }
    }

    /**
     * setValue must run on the main thread, so the view model has to be constructed there;
     * observers that attach later still receive true.
     */
    init {
        inReviewLiveData.value = true
    }

    /**
     * Answers under tag 3 and takes the same route as each fetch method below.
     */
    fun checkRemoveAds() {
        val remoteDataSource = movieRepository.remoteDataSource
        // Every request here follows the same pattern. It runs on the remote data source's
        // scheduler, delivers on the main thread, and keeps its disposable in disposables.
        val single = remoteDataSource.movieApi.checkRemoveAds().retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 3,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.checkRemoveAds(\u2026lers.androidMainThread())"
                ),
                "movieRepository.checkRem\u2026CheckRemoveAdsObserver())"
            )
        )
    }

    fun createPlayList(playListName: String) {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.createPlayList(
            PlayListRequest(playListName)
        ).retrofitResponseToResult()
        // This uses tag 17, the same tag as deletePlayList and fetchUserPlayLists.
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 17,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.postUserPlayLis\u2026lers.androidMainThread())"
                ),
                "movieRepository.postUser\u2026h(UserPlayListObserver())"
            )
        )
    }

    fun deletePlayList(playList: PlayList) {
        // A playlist without an id sends no request.
        val id = playList.id ?: return
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.deletePlayList(
            PlayListDeleteRequest(id)
        ).retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 17,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.deleteUserPlayL\u2026lers.androidMainThread())"
                ),
                "movieRepository.deleteUs\u2026h(UserPlayListObserver())"
            )
        )
    }


    fun loadUserInfo(deviceId: String) {
        // Retrieve the userId from the preferences and convert -1 to null
        val storedUserId = appPreferences.getUserId()
        // A stored id of -1 means no user, so null is sent instead.
        val userId = if (storedUserId == -1) null else storedUserId

        // Manufacturer and model are upper-cased with the default locale. For example, SDK_INT 34
        // gives "<MANUFACTURER>-<MODEL>: Android 34".
        val deviceModel = "${Build.MANUFACTURER.uppercase(Locale.getDefault())}-${Build.MODEL.uppercase(Locale.getDefault())}: Android ${Build.VERSION.SDK_INT}"
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.getUserInfo(userId, deviceId, deviceModel).retrofitResponseToResult()
        // The answer comes back under tag 16, and a null userId is passed to the API as it is.
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 16,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.getUserInfo(use\u2026lers.androidMainThread())"
                ),
                "movieRepository.getUserI\u2026eWith(UserInfoObserver())"
            )
        )
    }

    /**
     * Tag 17 is shared with createPlayList and deletePlayList, so all three answers reach the
     * observer as the same kind.
     */
    fun fetchUserPlayLists() {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.getPlayLists().retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 17,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.fetchUserPlayLi\u2026lers.androidMainThread())"
                ),
                "movieRepository.fetchUse\u2026h(UserPlayListObserver())"
            )
        )
    }


    /**
     * Tag 14; called by resetAndReload.
     */
    fun fetchUserFavoriteCategories() {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.getFavoriteCategories().retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 14,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.fetchUserFavori\u2026lers.androidMainThread())"
                ),
                "movieRepository.fetchUse\u2026voriteCategoryObserver())"
            )
        )
    }


    /**
     * Tag 15; called by resetAndReload after the favourite categories fetch, without waiting for
     * it.
     */
    fun fetchUserFavoriteMovies() {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.getFavoriteMovieIds().retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 15,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.fetchUserFavori\u2026lers.androidMainThread())"
                ),
                "movieRepository.fetchUse\u2026rFavoriteMovieObserver())"
            )
        )
    }

    /**
     * Tag 0. resetAndReload calls it together with fetchAppConfig, fetchCountryRestriction and the
     * three user fetches.
     */
    fun fetchAdConfig() {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.getAdConfig().retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 0,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.getAdConfig()\u2026lers.androidMainThread())"
                ),
                "movieRepository.fetchAdC\u2026h(AdDataConfigObserver())"
            )
        )
    }

    fun isLoggedIn(): Boolean {
        // This is false when the key has never been written.
        return appPreferences.prefs.getBoolean("is_login", false)
    }

    /**
     * Tag 1; resetAndReload calls it first of its requests.
     */
    fun fetchAppConfig() {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.getAppConfig().retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 1,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.fetchAppConfig(\u2026lers.androidMainThread())"
                ),
                "movieRepository.fetchApp\u2026With(AppConfigObserver())"
            )
        )
    }

    /**
     * Tag 5; also rerun by resetAndReload.
     */
    fun fetchCountryRestriction() {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = remoteDataSource.movieApi.getCountryRestriction().retrofitResponseToResult()
        disposables.add(
            ObserverHelper.subscribeObserver(
                this, 5,
                RxSchedulers.observeOnMainThread(
                    RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                    "movieApi.fetchCountryRes\u2026lers.androidMainThread())"
                ),
                "movieRepository.fetchCou\u2026tryRestrictionObserver())"
            )
        )
    }

    /**
     * Answers under tag 6 once the request completes.
     */
    fun deleteMovieHistory(dataMovieHistoriesData: ItemMovieData) {
        // A history entry without an id is ignored.
        dataMovieHistoriesData.id?.let { id ->
            val remoteDataSource = movieRepository.remoteDataSource
            val single = remoteDataSource.movieApi.deleteMovieHistory(id).retrofitResponseToResult()
            disposables.add(
                ObserverHelper.subscribeObserver(
                    this, 6,
                    RxSchedulers.observeOnMainThread(
                        RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, single),
                        "movieApi.deleteMovieHist\u2026lers.androidMainThread())"
                    ),
                    "movieRepository.deleteMo\u2026teMovieHistoryObserver())"
                )
            )
        }
    }

    fun toggleFavorite(movie: ItemMovieData, userId: Int?) {
        // A null flag counts as not favorite, so the first toggle makes the movie a favorite. The
        // local flag flips before any request is made.
        val newFavoriteState = !(movie.isFavorite ?: false)
        // The flag is written on the passed object itself, so any list holding the same instance
        // shows the new state at once, even if the later post fails.
        movie.isFavorite = newFavoriteState

        if (newFavoriteState) {
            movie.id?.let {
                // For example, movie id 42 gives the topic "movie-42".
                FirebaseMessaging.getInstance().subscribeToTopic("movie-$it")
            }
            // One topic is subscribed per category; category 7 gives "category-7".
            movie.categories?.forEach {
                FirebaseMessaging.getInstance().subscribeToTopic("category-$it")
            }
        } else {
            // Unfavoriting removes only the movie topic, and category topics subscribed earlier
            // stay.
            movie.id?.let {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("movie-$it")
            }
        }
        // Without an id the flag and topics still change, but nothing is posted.
        movie.id?.let { movieId ->
            disposables.add(
                ObserverHelper.subscribeObserver(
                    this, 11,
                    movieRepository.postMovieFavorite(movieId, FavoriteRequest(newFavoriteState, userId)),
                    "movieRepository.postMovi\u2026(MovieFavoriteObserver())"
                )
            )
        }
    }

    // Members its other callers use (MainActivity, MainResultObserver, the home and profile screens).
    /** Set once each ad SDK is started (IronSource, AppLovin, Vungle). */
    @JvmField val ironSourceInitializedLiveData = MutableLiveData<Boolean>()
    @JvmField val appLovinInitializedLiveData = MutableLiveData<Boolean>()
    @JvmField val vungleInitializedLiveData = MutableLiveData<Boolean>()
    /** true once a login answered. */
    @JvmField val loginSuccessLiveData = MutableLiveData<Boolean>()
    @JvmField var showNormalBanner = false
    @JvmField var isSwitchStreamEnabled = false
    /**
     * These getters return the same LiveData objects under other names, so observing
     * adStateLiveData is observing adConfigLoadedLiveData.
     */
    val adStateLiveData get() = adConfigLoadedLiveData
    val errorLiveData get() = userInfoErrorLiveData
    val messageLiveData get() = appNoticeLiveData
    val countryRestriction get() = countryRestrictionState
    /**
     * Returns cacheDurationMs, which is 300,000 unless a caller changes it.
     */
    val minAdIntervalMillis get() = cacheDurationMs
    var refreshing: Boolean
        get() = isRefreshing
        set(value) { isRefreshing = value }

    fun setEnableSwitchStreamBtn(enable: Boolean) { isSwitchStreamEnabled = enable }
    fun resetAndReload() = resetAndReload(this)
    /**
     * Calls toggleFavorite, so it clears the favourite only when the movie is currently marked
     * favourite; on an unmarked movie it marks it instead.
     */
    fun removeFavorite(movie: ItemMovieData, userId: Int?) = toggleFavorite(movie, userId)
    /**
     * Each of these goes through load under the tag shown; login and register both use 9, so their
     * answers are handled as the same kind.
     */
    fun updateFcmToken(token: String) = load(6, movieRepository.remoteDataSource.movieApi.updateFcmToken(com.belvenex.base.api.model.UserFcmTokenRequest(token)))
    fun fetchAppNotice() = load(2, movieRepository.remoteDataSource.movieApi.getAppNotice())
    fun fetchCoinConfig() = load(4, movieRepository.remoteDataSource.movieApi.getCoinBonus())
    fun fetchEpisodeServerConfig() = load(7, movieRepository.remoteDataSource.movieApi.getEpisodeServerConfig())
    fun login(request: LoginRequest) = load(9, movieRepository.remoteDataSource.movieApi.login(request))
    fun register(request: RegisterRequest) = load(9, movieRepository.remoteDataSource.movieApi.register(request))
    fun fetchMovieCategories() = load(10, movieRepository.remoteDataSource.movieApi.getCategories())

    /**
     * The same route as the hand-written methods above, with "load" passed as both description
     * strings.
     */
    private fun load(kind: Int, call: Single<out Any>) {
        val remoteDataSource = movieRepository.remoteDataSource
        val single = RxSchedulers.subscribeOnScheduler(remoteDataSource.scheduler, call.retrofitResponseToResult())
        disposables.add(ObserverHelper.subscribeObserver(this, kind, RxSchedulers.observeOnMainThread(single, "load"), "load"))
    }

    // The home sections and the browsing screens' lists, each under its own key.
    @JvmField val movieLists = HashMap<String, MutableLiveData<Any>>()
    /**
     * Shared by every list key: into gives each key's observer this same error LiveData.
     */
    @JvmField val listErrorLiveData = MutableLiveData<Error>()

    /**
     * getOrPut makes the LiveData on first use and returns that same one afterwards, so a screen
     * may observe a key before its first fetch and still get the result.
     */
    fun movieList(key: String): MutableLiveData<Any> = movieLists.getOrPut(key) { MutableLiveData() }

    /** A list endpoint by section id (HomeFragment's moreId): 7 is the newest releases. */
    fun fetchMovieList(key: String, moreId: Int, type: String, category: String, page: Int, limit: Int) {
        val api = movieRepository.remoteDataSource.movieApi
        // Ids 0 to 6 pick their own endpoint; 7 and any other value, negative ones too, fall
        // through to getRecentReleaseMovies. page is passed as given, unlike MovieRemoteSource,
        // which derives it from an offset.
        into(key, when (moreId) {
            0 -> api.getRecentAddedEpisodeMovies(type, category, page, limit)
            1 -> api.getPopularMovies(type, category, page, limit)
            2 -> api.getTopRankingMovies(type, category, page, limit)
            3 -> api.getWeeklyRankingMovies(type, category, page, limit)
            4 -> api.getTopRankingCountryMovies(type, category, page, limit)
            5 -> api.getWeeklyRankingCountryMovies(type, category, page, limit)
            6 -> api.getNotWatchedMovies(type, category, page, limit)
            else -> api.getRecentReleaseMovies(type, category, page, limit)
        })
    }

    fun fetchRecommend() = into("recommend", movieRepository.remoteDataSource.movieApi.getRecommendedMovies())
    /**
     * The key can be changed so that two screens keep separate history lists.
     */
    fun fetchMovieHistories(page: Int, limit: Int, key: String = "history") = into(key, movieRepository.remoteDataSource.movieApi.getMovieHistories(page, limit))
    fun fetchFavorites(playListId: Int?, page: Int, limit: Int) = into("favorites", movieRepository.remoteDataSource.movieApi.getFavorites(playListId, page, limit))
    fun fetchSearchTopRanking() = into("topRanking", movieRepository.remoteDataSource.movieApi.getSearchTopRanking())

    /**
     * A search always asks for the first 30 matches over "All" with no year.
     */
    fun search(keyword: String) = into("search", movieRepository.remoteDataSource.movieApi.searchMovies(keyword, "All", null, 1, 30))
    /**
     * The tracking answer goes under its own key, so it never reaches the search key's observer.
     */
    fun trackSearch(keyword: String) = into("searchTracking", movieRepository.remoteDataSource.movieApi.trackSearch(SearchTrackingRequest(keyword)))

    /** Lists by type, category and year (a year goes through the search, whose matches are kept to the type). */
    fun filter(type: String, category: String, year: Int?, page: Int, limit: Int) {
        // Without a year this is fetchMovieList with id 7, the newest releases, written under the
        // filter key.
        if (year == null) return fetchMovieList("filter", 7, type, category, page, limit)
        // With a year, the search runs with an empty keyword plus the category and year, then
        // keeps only items whose type equals the requested one. Asking for the ALL type keeps
        // every item, and a null list stays null.
        into("filter", movieRepository.remoteDataSource.movieApi.searchMovies("", category, year, page, limit).map { data ->
            data.copy(data = data.data?.filter { type == MovieData.Companion.MovieType.ALL.type || it.type == type })
        })
    }

    private fun into(key: String, call: Single<out Any>) {
        // The result is cast up to Any so any response type fits one Single<Any>.
        val single = RxSchedulers.subscribeOnScheduler(movieRepository.remoteDataSource.scheduler, call.retrofitResponseToResult().map { it as Any })
        // subscribeWith returns the observer itself, which is the disposable kept in disposables;
        // it is given the key's LiveData and listErrorLiveData.
        disposables.add(RxSchedulers.observeOnMainThread(single, key).subscribeWith(LiveDataResultObserver(movieList(key), listErrorLiveData)))
    }
}
