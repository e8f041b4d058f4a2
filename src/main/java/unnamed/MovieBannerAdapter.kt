package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.ItemMovieData
import com.bumptech.glide.Glide

/** A banner card's holder (NormalBannerViewHolder is the plain card). */
open class BaseBannerViewHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * Movie cards (NormalBannerViewHolder): thumbnail, name, the episode tag of a show and the top-10
 * tag of the first ten ranks when `ranked`; a tap hands the movie to `callback`, a long press to
 * `longClick`.
 */
class MovieBannerAdapter(
    @JvmField val callback: MovieSelectionCallback?,
    @JvmField val ranked: Boolean = false,
    @JvmField val longClick: MovieSelectionCallback? = null,
) : RecyclerView.Adapter<NormalBannerViewHolder>() {
    @JvmField var items: MutableList<ItemMovieData> = mutableListOf()

    fun setData(data: List<ItemMovieData>?, append: Boolean = false) {
        if (!append) items.clear()
        items.addAll(data.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NormalBannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_normal_banner, parent, false))

    override fun onBindViewHolder(holder: NormalBannerViewHolder, position: Int) {
        val movie = items[position]
        holder.animeName.text = movie.title
        holder.newEpisodeTag.setVisibleIf(movie.currentEpisode != null)
        holder.newEpisodeNumber.text = movie.currentEpisode?.toString().orEmpty()
        holder.top10Tag.setVisibleIf(ranked && position < 10)
        Glide.with(holder.thumbnail).load(movie.image).placeholder(R.drawable.placeholder_thumbnail).into(holder.thumbnail)
        holder.root.setOnClickListener { callback?.onMovieSelected(movie) }
        holder.root.setOnLongClickListener { longClick?.onMovieSelected(movie); longClick != null }
    }

    override fun getItemCount(): Int = items.size
}
