/*
 * Runs the data layer end to end. Each test starts the API server, resolves MovieViewModel from
 * Koin's global container and fires loads. It then idles until the expected LiveData fields are
 * set. The assertions pin the values the seeded answers carry, plus side effects such as a saved
 * preference and a header map. The last test walks every root definition in the container that
 * MainApplication set up and resolves each one.
 */
package unnamed

import com.belvenex.startStubServer
import com.belvenex.idleUntil
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvenex.base.api.model.AppConfigData
import com.belvenex.base.api.model.CoinConfigData
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.PlayList
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.stub.ApiStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var server: ApiStubServer

    @Before
    fun setUp() {
        // A fresh server for each test; tearDown shuts it down so the next test starts its own.
        server = startStubServer(app)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun until(done: () -> Boolean) {
        idleUntil(done = done)
    }

    private fun viewModel() = GlobalContext.get().get<MovieViewModel>()

    // The start-up loads reach the stand-in through Retrofit/OkHttp and land in the LiveData.
    @Test
    fun startUpLoadsLandInTheViewModel() {
        val vm = viewModel()
        vm.fetchAppConfig(); vm.fetchAdConfig(); vm.fetchCoinConfig(); vm.fetchUserPlayLists()
        vm.fetchCountryRestriction(); vm.fetchMovieCategories(); vm.loadUserInfo("device-1"); vm.checkRemoveAds()
        // The condition waits on every LiveData the eight calls feed, because the loads finish
        // independently.
        until { vm.appConfigLiveData.value != null && vm.playListsLiveData.value != null && vm.movieCategoriesLiveData.value != null &&
            vm.coinConfigLiveData.value != null && vm.countryRestrictionState.value != null && vm.userInfoLiveData.value != null &&
            vm.adDataLiveData.value != null && vm.adsRemovedLiveData.value != null }
        assertEquals(false, (vm.appConfigLiveData.value as AppConfigData).inReview)
        assertEquals(false, vm.inReviewLiveData.value)
        // The app config load also writes the cast app id into belvenex_pref.
        assertEquals("CC1AD845", app.getSharedPreferences("belvenex_pref", 0).getString("google_cast_app_id", null))
        assertEquals(60000L, vm.minAdIntervalMillis)
        // After the loads, HeaderStore holds exactly this header map.
        assertEquals(mapOf("x-app" to "belvenex"), GlobalContext.get().get<HeaderStore>().headers)
        assertEquals(listOf("ALL", "Watch later"), (vm.playListsLiveData.value as List<*>).map { (it as PlayList).name })
        assertEquals(3, vm.movieCategoriesLiveData.value?.data?.size)
        assertEquals(10, (vm.coinConfigLiveData.value as CoinConfigData).coinBonus)
        assertEquals("Buy", vm.countryRestrictionState.value?.buttonLabel)
        assertEquals("unity-1", vm.adDataLiveData.value?.unityData?.gameId)
        assertEquals(false, vm.adsRemovedLiveData.value)
    }

    // An error answer reaches onError as the API's Error: a 526 with its update URL.
    @Test
    fun forceUpdateAnswerReachesTheErrorLiveData() {
        // Set before the call, so the server answers the user-info request with the force-update
        // error carrying this URL.
        server.forceUpdateUrl = "http://127.0.0.1/update"
        val vm = viewModel()
        vm.loadUserInfo("device-1")
        until { vm.errorLiveData.value != null }
        val error = vm.errorLiveData.value as Error
        assertEquals(526, error.errorCode)
        assertEquals("http://127.0.0.1/update", error.updateUrl)
    }

    // MainApplication's container resolves every definition the app declares.
    @Suppress("EXPERIMENTAL_API_USAGE_ERROR", "OPT_IN_USAGE_ERROR")
    @Test
    fun koinResolvesEveryDefinition() {
        val koin = GlobalContext.get()
        // Only root scope definitions are checked; definitions in other scopes are skipped.
        val definitions = koin.scopeRegistry.scopeDefinitions.values.filter { it.isRoot }.flatMap { it.definitions }
        // Each is resolved by primary type and qualifier with no parameters; a resolution error
        // throws, and a null result fails with the type's name as the message.
        definitions.forEach { def -> assertNotNull(def.primaryType.simpleName, koin.get<Any>(@Suppress("UNCHECKED_CAST") (def.primaryType as kotlin.reflect.KClass<Any>), def.qualifier, null)) }
        // The lower bound keeps the check from passing when the filter matches almost nothing.
        assert(definitions.size >= 16) { "only ${definitions.size} definitions" }
    }
}
