/*
 * Thin repository that forwards every call unchanged to a MovieRemoteSource: each method passes
 * its arguments straight through and returns whatever the source returns, adding no caching,
 * validation or transformation. Callers can also reach the source directly through either
 * property.
 */
package unnamed

import com.belvenex.base.api.model.FavoriteRequest
import com.belvenex.base.api.model.RawJsonOrHtmlServerDataRequest
import com.belvenex.base.api.model.SelectAvatarRequest

class MovieRepository(val movieRemoteDataSource: MovieRemoteSource) {
    /**
     * Alias getter that exposes the same source instance as movieRemoteDataSource.
     */
    val remoteDataSource: MovieRemoteSource get() = movieRemoteDataSource

    /**
     * page is nullable and passed on as is, so the source decides what a null page means.
     */
    fun fetchListEpisodes(id:Int,view:Int,page:Int?) =
        movieRemoteDataSource.fetchListEpisodes(id,view,page)

    /**
     * limit and skip are forwarded unchanged, and the source alone applies any paging.
     */
    fun fetchMovieHistory(limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieHistory(limit,skip)

    fun fetchMovieRecent(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieRecent(type,category,limit,skip)

    fun fetchMovieRecentList(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieRecentList(type,category,limit,skip)

    fun fetchMovieTopRated(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieTopRated(type,category,limit,skip)

    fun fetchMovieTopRatedList(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieTopRatedList(type,category,limit,skip)

    fun fetchMoviePopular(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMoviePopular(type,category,limit,skip)

    fun fetchMovieWeeklyTop(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieWeeklyTop(type,category,limit,skip)

    fun fetchMovieWeeklyList(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieWeeklyList(type,category,limit,skip)

    fun fetchMovieHaveNext(type:String, category: String, limit:Int, skip:Int) =
        movieRemoteDataSource.fetchMovieHaveNext(type,category,limit,skip)

    /**
     * The url is handed over without checks.
     */
    fun fetchRawPlaying(url:String) =
        movieRemoteDataSource.fetchRawPlaying(url)

    /**
     * The request object is passed through untouched, and any decryption happens in the source.
     */
    fun decryptRawJson(rawData:RawJsonOrHtmlServerDataRequest) =
        movieRemoteDataSource.decryptRawJson(rawData)

    /**
     * movieId and the request body are sent separately.
     */
    fun postMovieFavorite(movieId:Int, favoriteRequest: FavoriteRequest) =
        movieRemoteDataSource.postMovieFavorite(movieId,favoriteRequest)

    /**
     * Returns the source's result for the avatar request directly.
     */
    fun selectAvatar(request: SelectAvatarRequest) =
        movieRemoteDataSource.selectAvatar(request)
}
