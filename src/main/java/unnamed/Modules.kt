package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel as koinViewModel
import org.koin.core.KoinApplication
import org.koin.core.context.KoinContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import kotlin.reflect.KClass

// Koin 2.2.3 under the names the app's code uses.
typealias AppContainer = KoinApplication
typealias GlobalKoinContext = org.koin.core.context.GlobalContext
typealias ModuleDsl = Module.() -> Unit
typealias DependencyScope = Scope
typealias InjectionParameters = DefinitionParameters

/** The started Koin context (Koin 2.1's KoinContextHandler): one start only. */
object KoinContextHolder {
    @JvmField val lock = Any()
    @JvmField var context: KoinContext? = null

    fun start(application: KoinApplication) = context!!.register(application)
}

/** A definition's dependency by (qualifier, class, parameters). */
fun Scope.resolve(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any = get(clazz, qualifier, parameters)

fun Scope.get(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any = get(clazz, qualifier, parameters)

inline fun <reified T : ViewModel> Module.viewModel(noinline definition: Definition<T>) =
    koinViewModel(null, false, definition)

fun Module.include(body: ModuleDsl) = body()

val MainViewModelFactory: Definition<MovieHistoryViewModel> = { MovieHistoryViewModel(get(), get(), get(), get(), get()) }
val ChangePasswordDefinition: Definition<ChangePasswordViewModel> = { ChangePasswordViewModel(get()) }
val ProfileScopeDefinition: Definition<ProfileScopeComponent> = { ProfileScopeComponent(get()) }

val Module1: ModuleDsl = { single { androidContext().getSharedPreferences("belvenex_pref", 0) } }
val Module2: ModuleDsl = { single { PreferencesManager(get()) } }
val Module3: ModuleDsl = { single { UserPreferences(get()) } }
val Module4: ModuleDsl = { single { HeaderStore() } }
val Module5: ModuleDsl = { single { AppPreferences(get<android.content.Context>()) } }
val Module6: ModuleDsl = { single { ApiClient.create(get(), get()) } }
val Module7: ModuleDsl = { single { MovieRemoteSource(get()) } }
val Module8: ModuleDsl = { single { MovieRepository(get()) } }
val Module9: ModuleDsl = { single { ConfigRepository(get()) } }
val Module10: ModuleDsl = { single { UserRepository(get()) } }
val Module11: ModuleDsl = { viewModel(ViewModelInitializer) }
val Module12: ModuleDsl = { viewModel(movieViewModelFactory) }
val Module13: ModuleDsl = { viewModel(UserViewModelFactory) }
val Module14: ModuleDsl = { viewModel(ChangePasswordDefinition) }
val Module15: ModuleDsl = { viewModel(ProfileScopeDefinition) }
val Module16: ModuleDsl = { DiModuleInitializer.scopeInitializer(this) }
val Module17: ModuleDsl = { }

/** The app's Koin declaration: mode 1 hands the context and the app's modules over. */
class ModuleInitializer(private val app: Application, private val mode: Int) : (KoinApplication) -> Unit {
    override fun invoke(koin: KoinApplication) {
        if (mode == 1) {
            koin.androidContext(app)
            // ContentViewModel (viewModelModule2) is MovieViewModel2 again: ModuleInitializer2's may override it.
            koin.modules(viewModelModule2(), module(override = true, moduleDeclaration = ModuleInitializer2))
        }
    }
}

/** Eager instances started at the app's start (mode 2). */
class StartupTimeAction(private val application: KoinApplication, private val mode: Int) : () -> Unit {
    override fun invoke() {
        if (mode == 2) application.createEagerInstances()
    }
}

object DurationUtils {
    @JvmStatic
    fun measureMillis(action: () -> Unit): Double {
        val start = System.nanoTime()
        action()
        return (System.nanoTime() - start) / 1_000_000.0
    }
}

/** The channel for comment pushes. */
object NotificationChannelFactory {
    const val CHANNEL_ID = "BelveNex Channel C"

    @JvmStatic fun prepare() {}

    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic fun createChannel() = NotificationChannel(CHANNEL_ID, "Comments", NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic fun finishChannel(channel: NotificationChannel) {}
}

@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelUtils {
    @JvmStatic fun getExistingChannel(service: NotificationManager): NotificationChannel? = service.getNotificationChannel(NotificationChannelFactory.CHANNEL_ID)
    @JvmStatic fun setupChannel(channel: NotificationChannel) { channel.description = "Comments on the movies you follow" }
    @JvmStatic fun configureChannel(channel: NotificationChannel) = channel.enableVibration(true)
    @JvmStatic fun applyChannelOptions(channel: NotificationChannel) = channel.setShowBadge(true)
}
