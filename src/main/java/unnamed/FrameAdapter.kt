/*
 * Binds store frames into rows that show each frame's image and name, plus either a select control
 * for owned frames or a price-and-buy control for unowned ones. A click on either control first
 * stores the item in selectedFrame and then passes it to frameActionListener through onSelect or
 * onBuy. Each bind sets the listeners and styling on both paths, because a recycled holder keeps
 * whatever the previous row set.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvenex.R
import com.belvenex.base.api.model.FrameData

class FrameAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a plain property, so assigning a new list does not refresh the view; the caller has
     * to notify the adapter.
     */
    var frames: List<FrameData> = mutableListOf()
    var selectedFrame: FrameData? = null
    var frameActionListener: FrameActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_store_frame, parent, false)
        return FrameViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as FrameViewHolder

        //check if position less than item size
        if (position < frames.size) {

            //get current data
            val data = frames[position]

            //load image
            data.url?.apply {
                // URLs ending in ".gif" load through asGif so the animation plays; any other URL
                // loads as a still image, and a null URL leaves the previous image in place.
                if (endsWith(".gif"))
                    Glide.with(context).asGif().load(this).into(mHolder.frameImage)
                else Glide.with(context).load(this).into(mHolder.frameImage)
            }

            //load frame title
            mHolder.nameView.text = data.name ?: ""

            //check ownership
            if (data.isOwner == true) {
                //disable buy button
                mHolder.actionLayout.gone()
                // The empty listener replaces one that a recycled holder may still carry from an
                // unowned row.
                mHolder.actionLayout.setOnClickListener { }

                //enable action button
                mHolder.actionButton.visible()
                // The frame already in use gets gray text, a transparent background and a no-op
                // click, so it cannot be selected again.
                if (data.isUsing == true) {
                    mHolder.actionButton.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.gray8))
                        text = context.getString(R.string.btn_selected)
                        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                        setOnClickListener{ }
                    }
                } else {
                    mHolder.actionButton.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        text = context.getString(R.string.btn_select)
                        background = ContextCompat.getDrawable(context, R.drawable.btn_select_bg)

                        setOnClickListener {
                            // selectedFrame is set before the callback runs, so the listener can
                            // already read it.
                            selectedFrame = data
                            frameActionListener?.onSelect(data)
                        }
                    }
                }
            } else {
                //disable action button
                mHolder.actionButton.gone()
                // The no-op listener clears any select handler left by an earlier owned row.
                mHolder.actionButton.setOnClickListener { }

                //enable buy button
                mHolder.actionLayout.visible()
                // A null price shows as "0".
                mHolder.priceView.text = (data.price ?: 0).toString()
                mHolder.actionLayout.setOnClickListener {
                    selectedFrame = data
                    frameActionListener?.onBuy(data)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return frames.size
    }
}
