/*
 * Holds one list row and looks up its title view once, when the holder is built.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R

class StreamingSourceViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    val titleView: TextView = root.findViewById(R.id.streaming_source_title)
}
