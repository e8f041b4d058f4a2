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
 * instead of replacing it. Calls only build if a call adapter for CombineDisposable is registered.
 * Path ids are substituted URL-encoded.
 */
interface ApiService {

    //user
    @POST("user/register")
    fun register(@Body registerRequest: RegisterRequest): CombineDisposable<UserInfo>

    @POST("user/login")
    fun login(@Body loginRequest: LoginRequest): CombineDisposable<UserInfo>

    /**
     * A null userId leaves user_id out of the query. deviceId and deviceInfo are always sent.
     */
    @GET("user-info")
    fun getUserInfo(@Query("user_id") userId: Int?, @Query("device_id") deviceId: String, @Query("device_info") deviceInfo: String): CombineDisposable<UserInfo>

    @GET("user/verify")
    fun verifyUser(): CombineDisposable<SuccessResponse>

    @POST("user/fcm-token")
    fun updateFcmToken(@Body request: UserFcmTokenRequest): CombineDisposable<SuccessResponse>

    @GET("coin-bonus")
    fun getCoinBonus(): CombineDisposable<CoinConfigData>

    @POST("user/coin-bonus")
    fun claimCoinBonus(@Body request: UserGetCoinBonusRequest): CombineDisposable<SuccessResponse>

    @POST("user/change-password")
    fun changePassword(@Body request: ChangePasswordRequest): CombineDisposable<SuccessResponse>

    @GET("user/check-remove-ads")
    fun checkRemoveAds(): CombineDisposable<RemoveAdsResponse>

    @POST("user/set-name")
    fun setUserName(@Body body: SetUserNameRequest): CombineDisposable<UserInfo>

    @POST("user/update")
    fun updateUserProfile(@Body request: UserUpdateProfileRequest): CombineDisposable<SuccessResponse>

    @POST("user/forgot-password")
    fun forgotPassword(@Body request: ForgotPasswordRequest): CombineDisposable<SuccessResponse>

    //ad
    @GET("ad-config")
    fun getAdConfig(): CombineDisposable<AdConfigData>

    //app
    @GET("app-config")
    fun getAppConfig(): CombineDisposable<AppConfigData>

    @GET("country-restriction")
    fun getCountryRestriction(): CombineDisposable<CountryRestrictionData>

    @GET("app-notice")
    fun getAppNotice(): CombineDisposable<AppNoticeData>

    @GET("movie/categories")
    fun getCategories(): CombineDisposable<CategoryData>

    @GET("episode-server-config")
    fun getEpisodeServerConfig(): CombineDisposable<EpisodeConfig>

    @POST("search-tracking")
    fun trackSearch(@Body body: SearchTrackingRequest): CombineDisposable<SuccessResponse>

    @GET("search-top-ranking")
    fun getSearchTopRanking(): CombineDisposable<MovieData>

    //object avatar frame
    @GET("shop/avatar-frames")
    fun getAvatarFrames(): CombineDisposable<List<FrameData>>

    @POST("shop/user/select-avatar-frame")
    fun selectAvatarFrame(@Body body: SelectFrameRequest): CombineDisposable<SuccessResponse>

    /**
     * Unlike getUserInfo, userId cannot be null here, so user_id is always sent.
     */
    @GET("shop/avatars")
    fun getShopAvatars(@Query("user_id") userId: Int): CombineDisposable<ShopAvatarData>

    @POST("shop/user/select-avatar")
    fun selectAvatar(@Body body: SelectAvatarRequest): CombineDisposable<SuccessResponse>

    @Multipart
    @POST("shop/user/upload-avatar")
    fun uploadAvatar(@Part("user_id") userId: Int, @Part file: MultipartBody.Part): CombineDisposable<List<AvatarData>>

    //play list
    @POST("user/play-list")
    fun createPlayList(@Body body: PlayListRequest): CombineDisposable<List<PlayList>>

    /**
     * Same path as createPlayList with a different method. Create, read and delete all answer with
     * the whole play-list list.
     */
    @GET("user/play-list")
    fun getPlayLists(): CombineDisposable<List<PlayList>>

    @HTTP(method = "DELETE", path = "user/play-list", hasBody = true)
    fun deletePlayList(@Body body: PlayListDeleteRequest): CombineDisposable<List<PlayList>>

    //favorite movie
    @GET("user/favorite-categories")
    fun getFavoriteCategories(): CombineDisposable<List<UserFavoriteCategory>>

    //play history
    @GET("movie/histories")
    fun getMovieHistories(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieHistoriesData>

    /**
     * GET, POST and DELETE share movie/{id}/history, and only the method picks the action.
     */
    @GET("movie/{id}/history")
    fun getMovieHistory(
        @Path("id") movieId: Int
    ): CombineDisposable<MovieHistoryDetailData>

    @POST("movie/{id}/history")
    fun postMovieHistory(
        @Path("id") movieId: Int,
        @Body request: MovieHistoryRequest
    ): CombineDisposable<SuccessResponse>

    @HTTP(method = "DELETE", path = "movie/{id}/history", hasBody = false)
    fun deleteMovieHistory(@Path("id") movieId: Int): CombineDisposable<SuccessResponse>


    /**
     * Answers with bare movie ids, not movie objects.
     */
    @GET("user/favorite-movies")
    fun getFavoriteMovieIds(): CombineDisposable<List<Int>>

    /**
     * A null playListId drops play_list_id. page and limit are always sent.
     */
    @GET("user/favorites")
    fun getFavorites(
        @Query("play_list_id") playListId: Int?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieFavoriteData>

    @POST("movie/{id}/favorite")
    fun favoriteMovie(@Path("id") movieId: Int, @Body request: FavoriteRequest): CombineDisposable<SuccessResponse>

    @POST("reviews/follow-reviewer")
    fun followReviewer(@Body request: ReviewFollowReviewerRequest): CombineDisposable<SuccessResponse>

    //movie
    @GET("movie/{id}")
    fun getMovieDetail(@Path("id") movieId: Int): CombineDisposable<MovieDetailData>


    @GET("movie/{id}/suggestion")
    fun getMovieSuggestions(@Path("id") movieId: Int): CombineDisposable<MovieData>

    /**
     * This call and the six below take the same type, category, page and limit parameters and
     * return MovieData. Only the path differs.
     */
    @GET("movie/recent-release")
    fun getRecentReleaseMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/recent-added-episode")
    fun getRecentAddedEpisodeMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/popular")
    fun getPopularMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/top-ranking")
    fun getTopRankingMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/weekly-ranking")
    fun getWeeklyRankingMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/have-not-watched")
    fun getNotWatchedMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/top-ranking-country")
    fun getTopRankingCountryMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/weekly-ranking-country")
    fun getWeeklyRankingCountryMovies(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    /**
     * A null year is left out of the query. key_word, category, page and limit are always sent.
     */
    @GET("search")
    fun searchMovies(
        @Query("key_word") keyWord: String,
        @Query("category") category: String,
        @Query("year") year: Int?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<MovieData>

    @GET("movie/recommend")
    fun getRecommendedMovies(): CombineDisposable<MovieData>

    //movie review
    @GET("movie/{id}/list-episodes")
    fun getListEpisodes(
        @Path("id") movieId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("start_position") startPosition: Int?
    ): CombineDisposable<ListEpisodeResponse>

    /**
     * user_id is required here, unlike in getUserInfo.
     */
    @GET("movie/{id}/comments")
    fun getMovieComments(
        @Path("id") movieId: Int,
        @Query("user_id") userId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<GetCommentResponse>

    @POST("movie/{id}/comment")
    fun postMovieComment(@Path("id") movieId: Int, @Body request: CommentRequest): CombineDisposable<PostCommentResponse>

    @POST("reviews/check-movie")
    fun checkMovieReview(@Body request: CheckMovieRequest): CombineDisposable<CheckMovieResponse>

    /**
     * Comment ids are Long, while movie and news post ids are Int, so the two cannot be swapped.
     */
    @POST("comment/{id}/report")
    fun reportComment(@Path("id") commentId: Long, @Body request: ReportCommentRequest): CombineDisposable<SuccessResponse>

    @POST("comment/{id}/like")
    fun likeComment(@Path("id") commentId: Long, @Body request: LikeCommentRequest): CombineDisposable<SuccessResponse>

    /**
     * Each null tag, reviewer or order_by is dropped from the query. category, page and limit are
     * always sent.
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
    ): CombineDisposable<ReviewsResponse>

    @POST("reviews/post")
    fun postReview(@Body request: ReviewPostRequest): CombineDisposable<SuccessResponse>

    @POST("reviews/reaction")
    fun postReviewReaction(@Body request: ReviewReactionRequest): CombineDisposable<ReviewReactionResponse>

    @POST("reviews/report")
    fun reportReview(@Body request: ReviewReportRequest): CombineDisposable<SuccessResponse>

    //news
    @GET("news_post")
    fun getNewsPosts(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<NewsPostResponse>

    @GET("news_post/{id}")
    fun getNewsPostDetail(@Path("id") newsPostId: Int
    ): CombineDisposable<NewsPostData>

    @GET("news_post/{id}/comments")
    fun getNewsPostComments(
        @Path("id") newsPostId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CombineDisposable<NewsPostCommentResponse>

    @POST("news_post/{id}/comment")
    fun postNewsPostComment(
        @Path("id") newsPostId: Int,
        @Body request: NewsPostCommentRequest
    ): CombineDisposable<SuccessResponse>

    /**
     * title, content and tags are RequestBody, so the caller sets their content type. layout_type
     * is an Int passed through the converter, and the image part names itself.
     */
    @Multipart
    @POST("news_post/post")
    fun postNewsPost(
        @Part("title") title: RequestBody,
        @Part("content") content: RequestBody,
        @Part("tags") tags: RequestBody,
        @Part("layout_type") layoutType: Int,
        @Part image: MultipartBody.Part
    ): CombineDisposable<PostNewsPostResponse>

    @GET
    fun fetchRawUrl(@Url rawUrl: String): CombineDisposable<RawPlayingServerResponse>

    /**
     * Returns the same RawPlayingServerResponse type as fetchRawUrl.
     */
    @POST("episode-data-decrypt")
    fun decryptEpisodeData(@Body rawData: RawJsonOrHtmlServerDataRequest): CombineDisposable<RawPlayingServerResponse>

    @POST("movie/{id}/vote")
    fun voteMovie(@Path("id") movieId: Int, @Body body: VoteRequest): CombineDisposable<SuccessResponse>

    /**
     * Sends the same SelectFrameRequest body as selectAvatarFrame. Only the path tells buying from
     * selecting.
     */
    @POST("shop/user/buy-avatar-frame")
    fun buyAvatarFrame(@Body body: SelectFrameRequest): CombineDisposable<SuccessResponse>
}
