package unnamed

import com.belvenex.base.api.model.Error
import com.belvenex.base.datahandling.ResultObserver

/** A store selection's answer: mode 2, the avatar picked in the store, goes to the view model's success pair. */
class SelectObserver(private val viewModel: ContentViewModel, private val mode: Int) : ResultObserver() {
    override fun onSuccess(data: Any) {
        if (mode == 2) viewModel.successResult.postValue(data as com.belvenex.base.api.model.SuccessResponse)
    }

    override fun onError(error: Error) {
        if (mode == 2) viewModel.successError.postValue(error)
    }
}
