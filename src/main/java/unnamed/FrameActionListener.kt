/*
 * Defines select and buy callbacks for a store frame row, and a holder that finds the row's five
 * views once, when it is built.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.FrameData

/** The store's frame row actions. */
interface FrameActionListener {
    fun onSelect(frame: FrameData)
    fun onBuy(frame: FrameData)
}

/** A row of item_store_frame. */
class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each property is declared non-null, so an id missing from the row layout throws a
     * NullPointerException when the holder is constructed.
     */
    val frameImage: ImageView = view.findViewById(R.id.iv_frame)
    val nameView: TextView = view.findViewById(R.id.tv_frame_name)
    val actionLayout: View = view.findViewById(R.id.layout_frame_buy)
    val actionButton: TextView = view.findViewById(R.id.btn_frame_action)
    val priceView: TextView = view.findViewById(R.id.tv_frame_price)
}
