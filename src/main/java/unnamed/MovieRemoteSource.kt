/*
 * Turns ApiService calls into main-thread results. ApiClient builds the service: an OkHttp
 * interceptor stamps each request with the current user id and the header store's headers, Gson
 * parses the bodies, and calls come back as RxJava 2 types. MovieRemoteSource wraps each call the
 * same way. It converts the response with retrofitResponseToResult, runs it on its scheduler
 * (Schedulers.io() unless another is passed) and delivers on the Android main thread. The paged
 * list calls take a limit and an item offset and turn them into a 1-based page number first.
 */
package unnamed

import com.belvenex.base.api.model.FavoriteRequest
import com.belvenex.base.api.model.RawJsonOrHtmlServerDataRequest
import com.belvenex.base.api.model.SelectAvatarRequest
import com.belvenex.base.datahandling.retrofitResponseToResult
import com.google.gson.GsonBuilder
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Builds ApiService on OkHttp against the base URL setting; each request carries the user id and the config's headers. */
object ApiClient {
    /**
     * The interceptor reads the user id and the header map again for each request, so later
     * changes reach the next call; the base URL is read only once, when the service is built.
     */
    @JvmStatic
    fun create(prefs: PreferencesManager, headerStore: HeaderStore): ApiService {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("user-id", prefs.getUserId().toString())
            // header() replaces any value of the same name, so a stored header named user-id would
            // win over the one set just above.
            headerStore.headers.forEach { (k, v) -> request.header(k, v) }
            chain.proceed(request.build())
        }.build()
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added: host/api
        // becomes host/api/, and host/api/ is left as it is.
        val baseUrl = prefs.apiBaseUrl.let { if (it.endsWith("/")) it else "$it/" }
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ApiService::class.java)
    }
}

/** The API side of MovieRepository: each call answers as a result on the main thread. */
class MovieRemoteSource(@JvmField val movieApi: ApiService, @JvmField val scheduler: Scheduler = Schedulers.io()) {
    val schedulers: Scheduler get() = scheduler
    /**
     * The response is mapped to a result before scheduling, so the conversion also runs on the
     * background scheduler.
     */
    private fun <T : Any> Single<T>.onSchedulers(): Single<T> =
        retrofitResponseToResult().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())

    /**
     * Offset to page by integer division: limit 20 and skip 40 give page 3, and skip 30 gives page
     * 2; a limit of 0 or below gives page 1 instead of dividing by zero.
     */
    private fun page(limit: Int, skip: Int) = if (limit > 0) skip / limit + 1 else 1

    /**
     * Episodes are always asked for 50 at a time, and page may be null.
     */
    fun fetchListEpisodes(id: Int, view: Int, page: Int?) = movieApi.getListEpisodes(id, 50, view, page).onSchedulers()
    fun fetchMovieHistory(limit: Int, skip: Int) = movieApi.getMovieHistories(page(limit, skip), limit).onSchedulers()
    fun fetchMovieRecent(type: String, category: String, limit: Int, skip: Int) = movieApi.getRecentReleaseMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchMovieRecentList(type: String, category: String, limit: Int, skip: Int) = movieApi.getRecentAddedEpisodeMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchMovieTopRated(type: String, category: String, limit: Int, skip: Int) = movieApi.getTopRankingMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchMovieTopRatedList(type: String, category: String, limit: Int, skip: Int) = movieApi.getTopRankingCountryMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchMoviePopular(type: String, category: String, limit: Int, skip: Int) = movieApi.getPopularMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchMovieWeeklyTop(type: String, category: String, limit: Int, skip: Int) = movieApi.getWeeklyRankingMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchMovieWeeklyList(type: String, category: String, limit: Int, skip: Int) = movieApi.getWeeklyRankingCountryMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchMovieHaveNext(type: String, category: String, limit: Int, skip: Int) = movieApi.getNotWatchedMovies(type, category, page(limit, skip), limit).onSchedulers()
    fun fetchRawPlaying(url: String) = movieApi.fetchRawUrl(url).onSchedulers()
    fun decryptRawJson(rawData: RawJsonOrHtmlServerDataRequest) = movieApi.decryptEpisodeData(rawData).onSchedulers()
    fun postMovieFavorite(movieId: Int, favoriteRequest: FavoriteRequest) = movieApi.favoriteMovie(movieId, favoriteRequest).onSchedulers()
    fun selectAvatar(request: SelectAvatarRequest) = movieApi.selectAvatar(request).onSchedulers()
}
