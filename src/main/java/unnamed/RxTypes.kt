package unnamed

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The API's call type (RxJava 2 Single through Retrofit's RxJava2 call adapter). */
typealias CombineDisposable<T> = Single<T>
typealias ResultSingle<T> = Single<T>
typealias DisposableHandle = Disposable
typealias DisposableSubscription = Disposable

object RxSchedulers {
    @JvmStatic
    fun <T : Any> subscribeOnScheduler(scheduler: Scheduler, single: Single<T>): Single<T> = single.subscribeOn(scheduler)

    /** subject only names the chain for a null check. */
    @JvmStatic
    fun <T : Any> observeOnMainThread(single: Single<T>, subject: String): Single<T> = single.observeOn(AndroidSchedulers.mainThread())
}

/** Delivers a main-view-model request to its MainResultObserver (CommonUtils.subscribeWithObserver's twin). */
object ObserverHelper {
    @JvmStatic
    fun subscribeObserver(viewModel: MovieHistoryViewModel, i: Int, source: ResultSingle<*>, subject: String): Any =
        source.subscribeWith(MainResultObserver(viewModel, i))
}

/** A debug trace line. */
fun logTest(message: String) {
    android.util.Log.d("belvenex", message)
}
