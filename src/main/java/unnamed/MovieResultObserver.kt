/*
 * Sends the outcome of a data request into a view model: type 0 routes errors and
 * CheckMovieResponse data to the checkMovie live data, and any other type routes them to the
 * success live data.
 */
package unnamed

import com.belvenex.base.api.model.CheckMovieResponse
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.SuccessResponse
import com.belvenex.base.datahandling.ResultObserver

class MovieResultObserver(
    private val viewModel: ContentViewModel,
    private val type: Int
) : ResultObserver() {

    override fun onError(err: Error) {
        when (type) {
            0 -> {
                err.message
                viewModel.checkMovieError.postValue(err)
                return
            }
            else -> {
                err.message
                viewModel.successError.postValue(err)
            }
        }
    }

    override fun onSuccess(data: Any) {
        when (type) {
            0 -> {
                // Data that is not a CheckMovieResponse throws ClassCastException here; the other
                // branch casts to SuccessResponse the same way.
                val response = data as CheckMovieResponse
                viewModel.checkMovieResult.postValue(response)
            }
            else -> {
                val response = data as SuccessResponse
                viewModel.successResult.postValue(response)
            }
        }
    }
}
