package unnamed

import com.belvenex.base.api.model.ServerHandleData

/** Receives what the hidden WebView loaded for a streaming source: the raw JSON or HTML and the headers. */
interface PendingCallback {
    fun onStreamingDataReady(server: ServerHandleData?, rawJsonOrHtml: String, headers: MutableMap<String, String>)
}
