/*
 * Turns the results of typed requests into MovieViewModel state. The constructor's kind decides
 * how onSuccess casts the payload and which LiveData, preference or field it updates, and it picks
 * onError's fallback for the same number. List payloads pass through handleCategories and user
 * payloads through handleUserInfo, which both branch on kind again, so a number must mean the same
 * request in all four methods. A few branches assign value instead of posting, and those must run
 * on the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.belvenex.base.api.model.AdConfigData
import com.belvenex.base.api.model.AppConfigData
import com.belvenex.base.api.model.AppNoticeData
import com.belvenex.base.api.model.CategoryData
import com.belvenex.base.api.model.CoinConfigData
import com.belvenex.base.api.model.CountryRestrictionData
import com.belvenex.base.api.model.EpisodeConfig
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.PlayList
import com.belvenex.base.api.model.RemoveAdsResponse
import com.belvenex.base.api.model.SuccessResponse
import com.belvenex.base.api.model.UserFavoriteCategory
import com.belvenex.base.api.model.UserInfo
import com.belvenex.base.datahandling.ResultObserver

/**
 * One instance serves one request type, because kind never changes after construction.
 */
class MainResultObserver(
    private val viewModel: MovieViewModel,
    private val kind: Int
) : ResultObserver() {

    /**
     * Each branch casts data without a check, so a payload of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                val data = data as AdConfigData
                data.adData?.let {
                    viewModel.adDataLiveData.postValue(it)
                }
                // A missing adData counts as ads being removed: null gives true here, and nothing
                // is posted to adDataLiveData.
                viewModel.adsRemovedLiveData.postValue(data.adData == null)
                viewModel.adConfigLoadedLiveData.postValue(true)
            }

            1 -> {
                val data = data as AppConfigData
                (data.inReview)?.let {
                    viewModel.inReviewLiveData.value = it
                }
                viewModel.appConfigLoadedLiveData.postValue(true)
                // showAdsInPlayer: lưu vào SharedPreferences
                data.showAdsInPlayer?.let {
                    viewModel.appPreferences.isShowPlayerAds = it
                }
                data.timeShowAdsDetail?.let {
                    viewModel.cacheDurationMs = it.toLong()
                }
                data.castAppId?.let {
                    viewModel.appPreferences.googleCastAppId = it
                }
                // lưu url lấy cookie
                data.urlMakeCookie?.let {
                    // A blank URL leaves the previously stored one in place.
                    if (it.isNotBlank()) viewModel.appPreferences.urlMakeCookie = it
                }
                data.requestHeader?.let {
                    viewModel.requestHeaderProvider.setHeaders(it)
                }
                viewModel.showNormalBanner = data.isShowNormalBanner ?: false

                viewModel.showRateApp = data.isShowRateApp ?: false
                viewModel.appConfigLiveData.postValue(data)
            }

            2 -> {
                val data = data as AppNoticeData
                viewModel.appNoticeLiveData.postValue(data)
            }

            3 -> {
                val data = data as RemoveAdsResponse
                data.isRemove?.let {
                    // Compared first because assigning value notifies observers even when the
                    // value is unchanged.
                    if (viewModel.adsRemovedLiveData.value != it) {
                        viewModel.adsRemovedLiveData.value = it
                    }
                    // Swaps in a new empty LiveData, so observers still attached to the old
                    // instance receive nothing more from it.
                    if (it) viewModel.adDataLiveData = MutableLiveData()
                }
            }

            4 -> {
                val data = data as CoinConfigData
                viewModel.coinConfigLiveData.postValue(data)
            }

            5 -> {
                val data = data as CountryRestrictionData
                viewModel.countryRestrictionState.postValue(data)
            }

            6 -> {
                val data = data as SuccessResponse
                handleSuccess(data)

            }

            7 -> {
                val data = data as EpisodeConfig
                data.switchEpisodeServer?.let {
                    // Left unchanged when the config omits switchEpisodeServer.
                    viewModel.setEnableSwitchStreamBtn(
                        it
                    )
                }
            }

            8 -> {
                val data = data as SuccessResponse
                handleSuccess(data)
            }

            9 -> {
                val data = data as UserInfo
                handleUserInfo(data)
            }

            10 -> {
                val data = data as CategoryData
                viewModel.movieCategoriesLiveData.postValue(data)
            }

            11 -> {
                val data = data as SuccessResponse
                handleSuccess(data)
            }

            12 -> {
                val data = data as SuccessResponse
                handleSuccess(data)
            }

            13 -> {
                val data = data as MovieData
                viewModel.removeAdsStateLiveData.postValue(data)
            }

            14 -> {
                val data = data as MutableList<Any>
                // Kinds 14 and 15, and every kind not listed here, share handleCategories, which
                // sorts them by kind again.
                handleCategories(data)
            }

            15 -> {
                val data = data as MutableList<Any>
                handleCategories(data)
            }

            16 -> {
                val data = data as UserInfo
                handleUserInfo(data)
            }

            else -> {
                // Covers every kind outside 0 to 16, negatives included, and treats the payload as
                // a playlist list.
                val data = data as MutableList<Any>
                handleCategories(data)
            }
        }
    }

    private fun handleCategories(data: MutableList<Any>?) {
        when (kind) {
            14 -> {
                // Copied before filtering so the full list can still be posted when every entry
                // was already shown.
                val tempListSustain = data?.toMutableList()
                val categoriesShowed =
                    viewModel.appPreferences.prefs.getString("user_favorite_categories_showed", "")
                        ?: ""
                val listCategoriesShowed = categoriesShowed.split(",")
                logTest(listCategoriesShowed.toString())
                // loại bỏ các category đã hiện khỏi data
                listCategoriesShowed.forEach {
                    // Only the first item with a given title is removed, so duplicates of a shown
                    // title stay; every item must be a UserFavoriteCategory or the cast throws.
                    val value = data?.find { item ->
                        (item as UserFavoriteCategory).title == it
                    }
                    if (value != null) {
                        data?.remove(value)
                    }
                }
                // Example: with stored titles A,B, data A,B,C posts just C, while data A,B
                // empties, so the copied A,B is posted and the stored titles are cleared. Null
                // data also lands here and posts null.
                if (data.isNullOrEmpty()) {
                    viewModel.favoriteCategoriesLiveData.postValue(tempListSustain)
                    viewModel.appPreferences.prefs.edit().putString(
                        "user_favorite_categories_showed",
                        ""
                    ).apply()
                    return
                }
                viewModel.favoriteCategoriesLiveData.postValue(data)
            }

            15 -> {
                viewModel.favoriteMovieIdsLiveData.postValue(data)
            }

            else -> {
                // An ALL entry with a null first argument always leads the list: data p1,p2
                // becomes ALL,p1,p2, and null data gives ALL alone.
                val tempList = mutableListOf<Any>(PlayList(null, "ALL"))
                tempList.addAll(data ?: arrayListOf())

                viewModel.playListsLiveData.postValue(tempList)
            }
        }
    }

    override fun onError(error: Error) {
        when (kind) {
            0 -> viewModel.adConfigLoadedLiveData.postValue(false)
            1 -> viewModel.appConfigLoadedLiveData.postValue(false)
            2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 15 -> {}
            9 -> viewModel.loginErrorLiveData.postValue(error)
            14 -> viewModel.favoriteCategoriesLiveData.postValue(arrayListOf())
            16 -> {
                viewModel.userInfoErrorLiveData.value = error
            }
            else -> {
                // Matches a successful empty result, since the list holds only the ALL entry.
                val tempListSustain = mutableListOf<Any>(PlayList(null, "ALL"))
                viewModel.playListsLiveData.postValue(tempListSustain)
            }
        }
    }

    /**
     * Kind 9 is handled as a fresh login, and any other kind as a refresh of the current user.
     */
    private fun handleUserInfo(data: UserInfo?) {
        when (kind) {
            9 -> {
                // userId is stored only when present, and a null username is stored as an empty
                // string.
                data?.userId?.let { viewModel.appPreferences.setUserId(it.toInt()) }
                viewModel.appPreferences.setUserName(data?.username ?: "")

                viewModel.appPreferences.isLogin = true
                viewModel.appPreferences.isUserSubscribeCategoryDone = false
                viewModel.appPreferences.isUserSubscribeMovieDone = false
                viewModel.userInfoLiveData.postValue(data)
                viewModel.loginSuccessLiveData.postValue(true)
                // Runs after the preferences are written, so the reload reads the new user's id
                // and login state.
                viewModel.resetAndReload()
            }

            else -> {
                viewModel.userInfoLiveData.value = data
                data?.userId?.let { viewModel.appPreferences.setUserId(it.toInt()) }
                viewModel.appPreferences.setUserName(data?.username ?: "")

                // isRefreshing is cleared before reloading, so one refresh triggers at most one
                // reload from here.
                if (viewModel.isRefreshing) {
                    viewModel.isRefreshing = false
                    // reload once user info has arrived
                    viewModel.resetAndReload()
                }
            }
        }
    }


    private fun handleSuccess(data: SuccessResponse?) {}
}
