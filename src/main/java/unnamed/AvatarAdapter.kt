/*
 * Lists the store's avatars, each with its image loaded through Glide and a "selected" or "select"
 * label. StoreFragment replaces the avatars list and calls notifyDataSetChanged. Binding a row
 * records the first in-use avatar seen as selected and gives the row a click listener that carries
 * the adapter and that avatar.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.AvatarData
import com.belvenex.mainapp.main.store.StoreFragment
import com.bumptech.glide.Glide

/** The store's avatars; a tap selects one (SwitchClickListener mode 11), the one in use is marked. */
class AvatarAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is replaced as a whole from outside, never edited in place here.
     */
    var avatars: List<AvatarData> = mutableListOf()
    /**
     * Set only while null, from whichever in-use item binds first. After that it is left as it is.
     */
    var selected: AvatarData? = null
    /**
     * Holds the StoreFragment through which a selection is sent.
     */
    var listener: AvatarListener? = null

    /** The store screen that sends a selection. */
    class AvatarListener(val fragment: StoreFragment)

    class AvatarViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_avatar)
        val state: TextView = view.findViewById(R.id.tv_avatar_state)
    }

    /**
     * Rows are inflated with the context given to the constructor rather than the parent's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AvatarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_avatar, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as AvatarViewHolder
        val item = avatars[position]
        if (item.isUsing && selected == null) selected = item
        // With a null url, no image load is started for this row.
        item.url?.let { Glide.with(context).load(it).into(h.image) }
        // The label depends only on item.isUsing, not on selected.
        h.state.text = if (item.isUsing) context.getString(R.string.btn_selected) else context.getString(R.string.btn_select)
        // A new listener is made on each bind, so a recycled row always refers to its current
        // avatar.
        h.itemView.setOnClickListener(SwitchClickListener(11, this, item))
    }

    override fun getItemCount(): Int = avatars.size
}
