package unnamed

import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.RawPlayingServerResponse
import com.belvenex.base.datahandling.ResultObserver

/** The stream a streaming source resolved to (raw URL through the API, or decrypted), for the detail screen to play. */
class MovieDetailObserver(@JvmField val viewModel: MovieDetailViewModel) : ResultObserver() {
    override fun onSuccess(data: Any) {
        viewModel.playingLiveData.postValue(data as RawPlayingServerResponse)
    }

    override fun onError(error: Error) {
        viewModel.playingError.postValue(error)
    }
}
