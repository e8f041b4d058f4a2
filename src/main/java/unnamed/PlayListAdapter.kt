/*
 * Shows play-lists as a RecyclerView of text rows and keeps track of one selected play-list. A tap
 * on a row stores it as selected and redraws every row, so only the matching row gets the selected
 * colour. The listener is then told which play-list was picked. Callers assign items, and may
 * preset selected, before the list binds.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.PlayList

/** A play-list picked (the play-list sheet, the favourites' tabs). */
fun interface PlayListSelectListener {
    fun onPlayListSelected(playList: PlayList)
}

/** The user's play-lists by name; the picked one is marked. */
class PlayListAdapter(@JvmField val listener: PlayListSelectListener?) : RecyclerView.Adapter<PlayListAdapter.Holder>() {
    /**
     * A plain field, so replacing it does not notify the adapter; the caller must refresh the
     * list.
     */
    @JvmField var items: List<PlayList> = emptyList()
    @JvmField var selected: PlayList? = null

    class Holder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_play_list, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val playList = items[position]
        holder.name.text = playList.name
        /**
         * The match uses equals on PlayList; any row that is not selected is reset to transparent,
         * because recycled rows keep their old background.
         */
        holder.name.setBackgroundColor(if (playList == selected) ContextCompat.getColor(holder.name.context, R.color.filter_selected) else Color.TRANSPARENT)
        holder.name.setOnClickListener {
            selected = playList
            // Every row is rebound so the previously selected row loses its highlight.
            notifyDataSetChanged()
            listener?.onPlayListSelected(playList)
        }
    }

    override fun getItemCount(): Int = items.size
}
