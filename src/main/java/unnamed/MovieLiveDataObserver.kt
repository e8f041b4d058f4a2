/*
 * Routes ResultObserver results into MovieListViewModel's LiveData: observerKey sends successes to
 * the movie-data or histories stream, and errors go to one shared error stream.
 */
package unnamed

import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.MovieHistoriesData
import com.belvenex.base.datahandling.ResultObserver

// observerKey 0 delivers movie pages, any other value delivers histories
class MovieLiveDataObserver (private val viewModel: MovieListViewModel,
                             private val observerKey: Int):ResultObserver(){
    override fun onSuccess(data: Any) {
        if (observerKey == 0){
            // postValue hands the value to the main thread, and the cast throws ClassCastException
            // if data is not MovieData.
            viewModel.movieDataLiveData.postValue(data as MovieData)
        }
        else{
            viewModel.historiesLiveData.postValue(data as MovieHistoriesData)
        }
    }

    override fun onError(err: Error) {
        if (observerKey == 0){
            viewModel.errorLiveData.postValue(err)
        }
        else{
            viewModel.errorLiveData.postValue(err)
        }
    }
}
