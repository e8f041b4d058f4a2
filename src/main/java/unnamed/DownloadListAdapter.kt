/*
 * Turns the list of downloaded videos into RecyclerView rows that show each video's name and size.
 * videoData is read by position. Each bound row gets two DownloadItemClickListeners, and each one
 * is given this adapter, the position and the video.
 */
package unnamed

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R

/** DownloadListFragment's adapter: one row per video; a row tap plays it, its delete button asks to delete it. */
class DownloadListAdapter(private val context: Context) : RecyclerView.Adapter<DownloadListAdapter.Row>() {
    var listener: VideoItemClickListener? = null
    /**
     * Replacing this list does not redraw the rows. FilterChangeListener mode 0 swaps in a sorted
     * list and then calls notifyDataSetChanged.
     */
    var videoData: MutableList<DownloadedVideo> = mutableListOf()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_video_name)
        val size: TextView = view.findViewById(R.id.tv_video_size)
        val delete: View = view.findViewById(R.id.btn_delete_video)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(context).inflate(R.layout.item_downloaded_video, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val video = videoData[position]
        holder.name.text = video.name
        // formatFileSize turns the byte count into short, localized text with a unit such as kB or
        // MB.
        holder.size.text = Formatter.formatFileSize(context, video.size)
        holder.itemView.setOnClickListener(DownloadItemClickListener(this, position, video, 0))
        holder.delete.setOnClickListener(DownloadItemClickListener(this, position, video, 1))
    }

    override fun getItemCount(): Int = videoData.size
}
