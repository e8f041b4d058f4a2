/*
 * Lists streaming sources as numbered rows and passes the tapped source to streamingSourceListener
 * through onSwitch. The rows show no details from the source data, only the label and a position
 * number.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvenex.R
import com.belvenex.base.api.model.ServerHandleData

class StreamingSourceAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sourceLabel: String = "Streaming Source"
    var sources: List<ServerHandleData> = mutableListOf()
    var streamingSourceListener: StreamingSourceListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_streaming_source, parent, false)
        return StreamingSourceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as StreamingSourceViewHolder

        //check if position less then item size
        if (position < sources.size) {
            val data = sources[position]

            //load title
            mHolder.titleView.text = "$sourceLabel ${position+1}"

            //set click listener
            mHolder.root.setOnClickListener { streamingSourceListener?.onSwitch(data) }
        }
    }

    override fun getItemCount(): Int {
        return sources.size
    }
}
