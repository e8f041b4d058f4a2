/*
 * Declares the app's HTTP endpoints as one Retrofit interface. Each method returns an RxJava
 * Single, which emits either one decoded response or one error. Retrofit turns each method's
 * annotations into a request: @Query and @Path arguments go into the URL, @Body objects go through
 * the registered converter, and @Multipart methods send each part separately. No method keeps
 * state between calls. Paged lists take page and limit on every call, and a nullable query
 * argument that is null is left out of the URL.
 */
package unnamed

import com.belvenex.base.api.model.AdConfigData
import com.belvenex.base.api.model.AppConfigData
import com.belvenex.base.api.model.AppNoticeData
import com.belvenex.base.api.model.AvatarData
import com.belvenex.base.api.model.CategoryData
import com.belvenex.base.api.model.ChangePasswordRequest
import com.belvenex.base.api.model.CheckMovieRequest
import com.belvenex.base.api.model.CheckMovieResponse
import com.belvenex.base.api.model.CoinConfigData
import com.belvenex.base.api.model.CommentRequest
import com.belvenex.base.api.model.CountryRestrictionData
import com.belvenex.base.api.model.EpisodeConfig
import com.belvenex.base.api.model.FavoriteRequest
import com.belvenex.base.api.model.ForgotPasswordRequest
import com.belvenex.base.api.model.FrameData
import com.belvenex.base.api.model.GetCommentResponse
import com.belvenex.base.api.model.LikeCommentRequest
import com.belvenex.base.api.model.ListEpisodeResponse
import com.belvenex.base.api.model.LoginRequest
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.MovieDetailData
import com.belvenex.base.api.model.MovieFavoriteData
import com.belvenex.base.api.model.MovieHistoriesData
import com.belvenex.base.api.model.MovieHistoryDetailData
import com.belvenex.base.api.model.MovieHistoryRequest
import com.belvenex.base.api.model.NewsPostCommentRequest
import com.belvenex.base.api.model.NewsPostCommentResponse
import com.belvenex.base.api.model.NewsPostData
import com.belvenex.base.api.model.NewsPostResponse
import com.belvenex.base.api.model.PlayList
import com.belvenex.base.api.model.PlayListDeleteRequest
import com.belvenex.base.api.model.PlayListRequest
import com.belvenex.base.api.model.PostCommentResponse
import com.belvenex.base.api.model.PostNewsPostResponse
import com.belvenex.base.api.model.RawJsonOrHtmlServerDataRequest
import com.belvenex.base.api.model.RawPlayingServerResponse
import com.belvenex.base.api.model.RegisterRequest
import com.belvenex.base.api.model.RemoveAdsResponse
import com.belvenex.base.api.model.ReportCommentRequest
import com.belvenex.base.api.model.ReviewFollowReviewerRequest
import com.belvenex.base.api.model.ReviewPostRequest
import com.belvenex.base.api.model.ReviewReactionRequest
import com.belvenex.base.api.model.ReviewReactionResponse
import com.belvenex.base.api.model.ReviewReportRequest
import com.belvenex.base.api.model.ReviewsResponse
import com.belvenex.base.api.model.SearchTrackingRequest
import com.belvenex.base.api.model.SelectAvatarRequest
import com.belvenex.base.api.model.SelectFrameRequest
import com.belvenex.base.api.model.SetUserNameRequest
import com.belvenex.base.api.model.ShopAvatarData
import com.belvenex.base.api.model.SuccessResponse
import com.belvenex.base.api.model.UserFavoriteCategory
import com.belvenex.base.api.model.UserFcmTokenRequest
import com.belvenex.base.api.model.UserGetCoinBonusRequest
import com.belvenex.base.api.model.UserInfo
import com.belvenex.base.api.model.UserUpdateProfileRequest
import com.belvenex.base.api.model.VoteRequest

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit endpoints. Paths have no leading slash, so each one resolves under the base URL path
 * instead of replacing it. Calls only build if a call adapter for RxJava 2 Single is registered.
 * Path ids are substituted URL-encoded.
 */
interface ApiService {

    //user
    @POST("user/register")
    fun register(@Body registerRequest: RegisterRequest): Single<UserInfo>

    /**
     * Same shape as register: the request object is serialized by the registered converter, so its
     * field names set the body's keys, and the reply decodes as UserInfo.
     */
    @POST("user/login")
    fun login(@Body loginRequest: LoginRequest): Single<UserInfo>

    @GET("user-info")
    fun getUserInfo(@Query("user_id") userId: Int?, @Query("device_id") deviceId: String, @Query("device_info") deviceInfo: String): Single<UserInfo>

    /**
     * There are no parameters, so the request carries only the URL plus whatever the HTTP client
     * adds. With the RxJava 2 adapter, a non-2xx reply reaches the caller as an error, not as a
     * SuccessResponse.
     */
    @GET("user/verify")
    fun verifyUser(): Single<SuccessResponse>

    @POST("user/fcm-token")
    fun updateFcmToken(@Body request: UserFcmTokenRequest): Single<SuccessResponse>

    /**
     * This is the read side of the coin bonus. Claiming it is a separate POST under the user/ path
     * with its own request type.
     */
    @GET("coin-bonus")
    fun getCoinBonus(): Single<CoinConfigData>

    @POST("user/coin-bonus")
    fun claimCoinBonus(@Body request: UserGetCoinBonusRequest): Single<SuccessResponse>

    @POST("user/change-password")
    fun changePassword(@Body request: ChangePasswordRequest): Single<SuccessResponse>

    @GET("user/check-remove-ads")
    fun checkRemoveAds(): Single<RemoveAdsResponse>

    /**
     * Unlike the other user/ posts, which decode SuccessResponse, this one decodes a full
     * UserInfo.
     */
    @POST("user/set-name")
    fun setUserName(@Body body: SetUserNameRequest): Single<UserInfo>

    @POST("user/update")
    fun updateUserProfile(@Body request: UserUpdateProfileRequest): Single<SuccessResponse>

    @POST("user/forgot-password")
    fun forgotPassword(@Body request: ForgotPasswordRequest): Single<SuccessResponse>

    //ad
    @GET("ad-config")
    fun getAdConfig(): Single<AdConfigData>

    //app
    @GET("app-config")
    fun getAppConfig(): Single<AppConfigData>

    @GET("country-restriction")
    fun getCountryRestriction(): Single<CountryRestrictionData>

    @GET("app-notice")
    fun getAppNotice(): Single<AppNoticeData>

    @GET("movie/categories")
    fun getCategories(): Single<CategoryData>

    /**
     * This takes no arguments, so the same request is sent every time.
     */
    @GET("episode-server-config")
    fun getEpisodeServerConfig(): Single<EpisodeConfig>

    @POST("search-tracking")
    fun trackSearch(@Body body: SearchTrackingRequest): Single<SuccessResponse>

    /**
     * This decodes the same MovieData type as the movie list endpoints, so one handler can serve
     * both.
     */
    @GET("search-top-ranking")
    fun getSearchTopRanking(): Single<MovieData>

    //object avatar frame
    @GET("shop/avatar-frames")
    fun getAvatarFrames(): Single<List<FrameData>>

    /**
     * This shares SelectFrameRequest with buyAvatarFrame; only the path separates selecting a
     * frame from buying one.
     */
    @POST("shop/user/select-avatar-frame")
    fun selectAvatarFrame(@Body body: SelectFrameRequest): Single<SuccessResponse>

    /**
     * userId is a non-null Int here, so user_id is always in the URL, unlike getUserInfo.
     */
    @GET("shop/avatars")
    fun getShopAvatars(@Query("user_id") userId: Int): Single<ShopAvatarData>

    @POST("shop/user/select-avatar")
    fun selectAvatar(@Body body: SelectAvatarRequest): Single<SuccessResponse>

    @Multipart
    @POST("shop/user/upload-avatar")
    fun uploadAvatar(@Part("user_id") userId: Int, @Part file: MultipartBody.Part): Single<List<AvatarData>>

    //play list
    @POST("user/play-list")
    fun createPlayList(@Body body: PlayListRequest): Single<List<PlayList>>

    /**
     * This reads the same path that createPlayList posts to and deletePlayList deletes from; only
     * the HTTP method differs.
     */
    @GET("user/play-list")
    fun getPlayLists(): Single<List<PlayList>>

    @HTTP(method = "DELETE", path = "user/play-list", hasBody = true)
    fun deletePlayList(@Body body: PlayListDeleteRequest): Single<List<PlayList>>

    //favorite movie
    @GET("user/favorite-categories")
    fun getFavoriteCategories(): Single<List<UserFavoriteCategory>>

    //play history
    @GET("movie/histories")
    fun getMovieHistories(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieHistoriesData>

    /**
     * For movieId 42, this method and the two below all reach movie/42/history. They differ only
     * in HTTP method (GET, POST, DELETE) and in whether a body is sent.
     */
    @GET("movie/{id}/history")
    fun getMovieHistory(
        @Path("id") movieId: Int
    ): Single<MovieHistoryDetailData>

    @POST("movie/{id}/history")
    fun postMovieHistory(
        @Path("id") movieId: Int,
        @Body request: MovieHistoryRequest
    ): Single<SuccessResponse>

    @HTTP(method = "DELETE", path = "movie/{id}/history", hasBody = false)
    fun deleteMovieHistory(@Path("id") movieId: Int): Single<SuccessResponse>


    /**
     * This decodes a bare array of ints, not a wrapper object like the other list calls.
     */
    @GET("user/favorite-movies")
    fun getFavoriteMovieIds(): Single<List<Int>>

    /**
     * playListId is nullable: when it is null, play_list_id is dropped from the query and only
     * page and limit are sent.
     */
    @GET("user/favorites")
    fun getFavorites(
        @Query("play_list_id") playListId: Int?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieFavoriteData>

    /**
     * The movie id goes in the path and the FavoriteRequest goes in the body, so both must be
     * given.
     */
    @POST("movie/{id}/favorite")
    fun favoriteMovie(@Path("id") movieId: Int, @Body request: FavoriteRequest): Single<SuccessResponse>

    @POST("reviews/follow-reviewer")
    fun followReviewer(@Body request: ReviewFollowReviewerRequest): Single<SuccessResponse>

    //movie
    @GET("movie/{id}")
    fun getMovieDetail(@Path("id") movieId: Int): Single<MovieDetailData>


    /**
     * This decodes MovieData like the paged lists but takes no page or limit.
     */
    @GET("movie/{id}/suggestion")
    fun getMovieSuggestions(@Path("id") movieId: Int): Single<MovieData>

    /**
     * This method and the seven below take the same four query parameters and decode the same
     * MovieData; only the path differs. Retrofit appends queries in parameter order, so page 2 and
     * limit 20 give movie/recent-release?type=…&category=…&page=2&limit=20.
     */
    @GET("movie/recent-release")
    fun getRecentReleaseMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    @GET("movie/recent-added-episode")
    fun getRecentAddedEpisodeMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    @GET("movie/popular")
    fun getPopularMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    @GET("movie/top-ranking")
    fun getTopRankingMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    @GET("movie/weekly-ranking")
    fun getWeeklyRankingMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    /**
     * type and category are non-null Strings and are URL-encoded by Retrofit, so they can be
     * passed unescaped.
     */
    @GET("movie/have-not-watched")
    fun getNotWatchedMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    /**
     * This and weekly-ranking-country mirror the two ranking paths above, with the same
     * parameters.
     */
    @GET("movie/top-ranking-country")
    fun getTopRankingCountryMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    @GET("movie/weekly-ranking-country")
    fun getWeeklyRankingCountryMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    /**
     * Retrofit URL-encodes keyWord, so a phrase with spaces can be passed as typed. A null year
     * drops the year parameter; the other four are always sent.
     */
    @GET("search")
    fun searchMovies(
        @Query("key_word") keyWord: String,
        @Query("category") category: String,
        @Query("year") year: Int?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieData>

    /**
     * This has no paging or filters, so every call sends the same request.
     */
    @GET("movie/recommend")
    fun getRecommendedMovies(): Single<MovieData>

    //movie review
    @GET("movie/{id}/list-episodes")
    fun getListEpisodes(
        @Path("id") movieId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("start_position") startPosition: Int?
    ): Single<ListEpisodeResponse>

    /**
     * userId is a non-null Int here, so user_id is always sent with the paging values.
     */
    @GET("movie/{id}/comments")
    fun getMovieComments(
        @Path("id") movieId: Int,
        @Query("user_id") userId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<GetCommentResponse>

    /**
     * This decodes PostCommentResponse rather than SuccessResponse, so the reply has its own type.
     */
    @POST("movie/{id}/comment")
    fun postMovieComment(@Path("id") movieId: Int, @Body request: CommentRequest): Single<PostCommentResponse>

    /**
     * This is a POST with a body, so whatever identifies the movie travels in CheckMovieRequest,
     * not in the URL.
     */
    @POST("reviews/check-movie")
    fun checkMovieReview(@Body request: CheckMovieRequest): Single<CheckMovieResponse>

    /**
     * Comment ids are Long, unlike the Int movie ids; path substitution writes the decimal value,
     * so id 9000000000 becomes comment/9000000000/report.
     */
    @POST("comment/{id}/report")
    fun reportComment(@Path("id") commentId: Long, @Body request: ReportCommentRequest): Single<SuccessResponse>

    /**
     * This uses the same Long id path as reportComment, with a different request type.
     */
    @POST("comment/{id}/like")
    fun likeComment(@Path("id") commentId: Long, @Body request: LikeCommentRequest): Single<SuccessResponse>

    /**
     * category, page and limit are always sent. Each of the four nullable filters is dropped when
     * null. For example, recommendTag = 1 with the others null sends only category, recommend_tag,
     * page and limit.
     */
    @GET("reviews")
    fun getReviews(
        @Query("category") category: String,
        @Query("recommend_tag") recommendTag: Int?,
        @Query("spoiler_tag") spoilerTag: Int?,
        @Query("reviewer") reviewer: Int?,
        @Query("order_by") orderBy: Int?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<ReviewsResponse>

    @POST("reviews/post")
    fun postReview(@Body request: ReviewPostRequest): Single<SuccessResponse>

    /**
     * This decodes ReviewReactionResponse, not the SuccessResponse the neighbouring review posts
     * use.
     */
    @POST("reviews/reaction")
    fun postReviewReaction(@Body request: ReviewReactionRequest): Single<ReviewReactionResponse>

    @POST("reviews/report")
    fun reportReview(@Body request: ReviewReportRequest): Single<SuccessResponse>

    //news
    @GET("news_post")
    fun getNewsPosts(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<NewsPostResponse>

    /**
     * The news id goes only into the path; no query is sent.
     */
    @GET("news_post/{id}")
    fun getNewsPostDetail(@Path("id") newsPostId: Int
    ): Single<NewsPostData>

    /**
     * This pages like getNewsPosts, with the post id added in the path.
     */
    @GET("news_post/{id}/comments")
    fun getNewsPostComments(
        @Path("id") newsPostId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<NewsPostCommentResponse>

    /**
     * The id picks the post in the path, and the comment travels in the body.
     */
    @POST("news_post/{id}/comment")
    fun postNewsPostComment(
        @Path("id") newsPostId: Int,
        @Body request: NewsPostCommentRequest
    ): Single<SuccessResponse>

    /**
     * title, content and tags are RequestBody parts, sent as given with their own media types. The
     * layoutType Int instead goes through the registered request body converter. The image part's
     * name comes from the MultipartBody.Part itself.
     */
    @Multipart
    @POST("news_post/post")
    fun postNewsPost(
        @Part("title") title: RequestBody,
        @Part("content") content: RequestBody,
        @Part("tags") tags: RequestBody,
        @Part("layout_type") layoutType: Int,
        @Part image: MultipartBody.Part
    ): Single<PostNewsPostResponse>

    @GET
    fun fetchRawUrl(@Url rawUrl: String): Single<RawPlayingServerResponse>

    /**
     * This decodes the same RawPlayingServerResponse as fetchRawUrl, so either call's reply can go
     * to the same handling.
     */
    @POST("episode-data-decrypt")
    fun decryptEpisodeData(@Body rawData: RawJsonOrHtmlServerDataRequest): Single<RawPlayingServerResponse>

    /**
     * This takes the movie id in the path and the vote in the body.
     */
    @POST("movie/{id}/vote")
    fun voteMovie(@Path("id") movieId: Int, @Body body: VoteRequest): Single<SuccessResponse>

    /**
     * This reuses SelectFrameRequest from selectAvatarFrame and posts to the buy path instead.
     */
    @POST("shop/user/buy-avatar-frame")
    fun buyAvatarFrame(@Body body: SelectFrameRequest): Single<SuccessResponse>
}
