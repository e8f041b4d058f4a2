package unnamed

import com.belvenex.R
import com.belvenex.base.api.model.AppConfigData
import com.belvenex.base.api.model.AppNoticeData
import com.belvenex.base.api.model.CategoryData
import com.belvenex.base.api.model.CountryRestrictionData
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.UserFavoriteCategory
import com.belvenex.mainapp.main.MainActivity

/**
 * MainActivity's LiveData callbacks, one mode per LiveData: 0 ad state, 1 ad data, 2 ads off,
 * 3 app config, 4 in review, 5 categories, 6 favourite categories, 7 error, 8 the notice, 9 country
 * restriction (its dialog when restricted).
 */
class ObserverCallback(private val activity: MainActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // An interstitial may be requested now.
            0 -> if (value == true) activity.adManager?.loadAds()
            // Each SDK starts once, from the ad config's ids.
            1 -> if (value != null) {
                activity.initIronSource()
                activity.initAppLovin()
                activity.initUnityAds()
                activity.initVungle()
            }
            // Ads are off (removed, or no ad config): no interstitial from here on.
            2 -> if (value == true) activity.adManager?.destroy()
            // The hidden WebView opens the cookie URL, so the streaming sources it loads later
            // carry the site's cookies.
            3 -> (value as? AppConfigData)?.urlMakeCookie?.let {
                if (it.isNotBlank()) activity.binding.webView.loadUrl(it)
            }
            4 -> if (value is Boolean) activity.binding.bottomNavigation.setInReview(value)
            5 -> activity.movieCategoryAdapter?.setData((value as? CategoryData)?.data ?: emptyList())
            6 -> {
                (value as? List<*>)?.filterIsInstance<UserFavoriteCategory>()?.forEach { category ->
                    category.id?.let { activity.listCategoryTopics.add(it.toString()) }
                }
                activity.subscribeCategoryTopics()
            }
            7 -> (value as? Error)?.let { activity.showErrorDialog(it) }
            8 -> (value as? AppNoticeData)?.let { notice ->
                val message = notice.message ?: return
                activity.showMessageDialog(notice.title ?: activity.getString(R.string.notice_title), AppUtils.toSpanned(message), false)
            }
            9 -> if ((value as? CountryRestrictionData)?.isRestricted == true) activity.showCountryRestrictionDialog()
        }
    }
}
