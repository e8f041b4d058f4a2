/*
 * Builds the app's Koin setup. Each ModuleDeclaration value declares singletons or view models
 * whose constructor arguments come from get(), which resolves them by type. ModuleInitializer
 * hands Koin the Application first and then the modules. StartupTimeAction creates the eager
 * singletons, and DurationUtils can time such a step. The notification objects build the comment
 * channel and set its options on API 26 and later.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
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
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import kotlin.reflect.KClass

/** The started Koin context (Koin 2.1's KoinContextHandler): one start only. */
object KoinContextHolder {
    @JvmField val lock = Any()
    @JvmField var context: KoinContext? = null

    /**
     * Throws NullPointerException when no context has been stored yet, so context has to be set
     * before start runs.
     */
    fun start(application: KoinApplication) = context!!.register(application)
}

/** A definition's dependency by (qualifier, class, parameters). */
fun Scope.resolve(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any = get(clazz, qualifier, parameters)

/**
 * Reorders the arguments for Scope.get, whose order is class, qualifier, then parameters.
 */
fun Scope.get(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any = get(clazz, qualifier, parameters)

/**
 * Registers with no qualifier and with override off, so a second plain definition for the same
 * type in one module is rejected.
 */
inline fun <reified T : ViewModel> Module.viewModel(noinline definition: Definition<T>) =
    koinViewModel(null, false, definition)

fun Module.include(body: ModuleDeclaration) = body()

/**
 * The five get() calls are resolved by their parameter types, so each type has to be declared once
 * in a loaded module, or creating the view model fails.
 */
val MainViewModelFactory: Definition<MovieViewModel> = { MovieViewModel(get(), get(), get(), get(), get()) }
val ChangePasswordDefinition: Definition<ChangePasswordViewModel> = { ChangePasswordViewModel(get()) }
val ProfileViewModelDefinition: Definition<ProfileViewModel> = { ProfileViewModel(get()) }

/**
 * androidContext() only works after koin.androidContext(app) has run in ModuleInitializer. A
 * private file means only this app can read the preferences.
 */
val sharedPreferencesModule: ModuleDeclaration = { single { androidContext().getSharedPreferences("belvenex_pref", Context.MODE_PRIVATE) } }
val preferencesManagerModule: ModuleDeclaration = { single { PreferencesManager(get()) } }
val userPreferencesModule: ModuleDeclaration = { single { UserPreferences(get()) } }
val headerStoreModule: ModuleDeclaration = { single { HeaderStore() } }
/**
 * single gives one LocalStore per Koin context, so the whole app shares one Room database object.
 */
val localStoreModule: ModuleDeclaration = { single { LocalStore(get<Context>()) } }
val apiServiceModule: ModuleDeclaration = { single { ApiClient.create(get(), get()) } }
val movieRemoteSourceModule: ModuleDeclaration = { single { MovieRemoteSource(get()) } }
val movieRepositoryModule: ModuleDeclaration = { single { MovieRepository(get()) } }
val configRepositoryModule: ModuleDeclaration = { single { ConfigRepository(get()) } }
val userRepositoryModule: ModuleDeclaration = { single { UserRepository(get()) } }
val contentViewModelModule: ModuleDeclaration = { viewModel(ViewModelInitializer) }
val movieListViewModelModule: ModuleDeclaration = { viewModel(movieListViewModelFactory) }
val userViewModelModule: ModuleDeclaration = { viewModel(UserViewModelFactory) }
val changePasswordViewModelModule: ModuleDeclaration = { viewModel(ChangePasswordDefinition) }
val profileViewModelModule: ModuleDeclaration = { viewModel(ProfileViewModelDefinition) }
/**
 * Runs both scope initializers on the same module, in this order.
 */
val profileScopesModule: ModuleDeclaration = { DiModuleInit.profileModule(this); KoinModuleInit.moduleInit(this) }
val detailScopeModule: ModuleDeclaration = { DiModuleInitializer.moduleInitializer(this) }

/** The app's Koin declaration: mode 1 hands the context and the app's modules over. */
class ModuleInitializer(private val app: Application, private val mode: Int) : (KoinApplication) -> Unit {
    override fun invoke(koin: KoinApplication) {
        if (mode == 1) {
            // Registers the Application as Context; the Context and androidContext() lookups in
            // the singletons depend on it.
            koin.androidContext(app)
            // defaultContentViewModelModule declares ContentViewModel; appModule's declaration may override it.
            koin.modules(defaultContentViewModelModule(), module(override = true, moduleDeclaration = appModule))
        }
    }
}

/** Eager instances started at the app's start (mode 2). */
class StartupTimeAction(private val application: KoinApplication, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Any mode other than 2 does nothing. Mode 2 builds the definitions marked as created at
        // start right away instead of on first use.
        if (mode == 2) application.createEagerInstances()
    }
}

object DurationUtils {
    @JvmStatic
    fun measureMillis(action: () -> Unit): Double {
        val start = System.nanoTime()
        action()
        // nanoTime is a monotonic clock, so changes to the wall clock do not affect the result.
        // For example, 2,500,000 ns gives 2.5 ms.
        return (System.nanoTime() - start) / 1_000_000.0
    }
}

/** The channel for comment pushes. */
object NotificationChannelFactory {
    /**
     * Notifications post to this id, and every lookup in NotificationChannelUtils uses the same
     * id.
     */
    const val CHANNEL_ID = "BelveNex Channel C"

    @JvmStatic fun prepare() {}

    /**
     * IMPORTANCE_HIGH lets comment notifications pop up on screen. NotificationChannel only exists
     * from API 26 on.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic fun createChannel() = NotificationChannel(CHANNEL_ID, "Comments", NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic fun finishChannel(channel: NotificationChannel) {}
}

@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelUtils {
    /**
     * Returns null until a channel with this id has been created.
     */
    @JvmStatic fun getExistingChannel(service: NotificationManager): NotificationChannel? = service.getNotificationChannel(NotificationChannelFactory.CHANNEL_ID)
    @JvmStatic fun setupChannel(channel: NotificationChannel) { channel.description = "Comments on the movies you follow" }
    /**
     * Vibration and badge must be set before the channel is registered, because the system keeps a
     * created channel's behaviour.
     */
    @JvmStatic fun configureChannel(channel: NotificationChannel) = channel.enableVibration(true)
    @JvmStatic fun applyChannelOptions(channel: NotificationChannel) = channel.setShowBadge(true)
}
