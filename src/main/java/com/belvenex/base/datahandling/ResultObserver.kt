package com.belvenex.base.datahandling

import com.belvenex.base.api.model.Error
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.HttpException

/** An API failure carried through the Rx chain as the Error the observers get. */
class ApiException(val error: Error) : RuntimeException(error.message)

/**
 * Turns the call's answer into a success (the body) or an Error: an HTTP error answer gives its
 * code with the body's message and update URL; any other failure gives its message.
 */
fun <T : Any> Single<T>.retrofitResponseToResult(): Single<T> = onErrorResumeNext { e: Throwable ->
    Single.error(ApiException(e.toApiError()))
}

fun Throwable.toApiError(): Error = when (this) {
    is ApiException -> error
    is HttpException -> {
        val body = runCatching { Gson().fromJson(response()?.errorBody()?.string(), Error::class.java) }.getOrNull()
        Error(code(), body?.message ?: message(), body?.updateUrl)
    }
    else -> Error(null, message, null)
}

/** A result's observer: onSuccess gets the data, onError the API's Error. */
abstract class ResultObserver : DisposableSingleObserver<Any>() {
    abstract fun onError(error: Error)

    final override fun onError(e: Throwable) = onError(e.toApiError())
}
