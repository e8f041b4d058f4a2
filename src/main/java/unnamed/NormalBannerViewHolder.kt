/*
 * Holds the views of one normal banner item, each found once by id when the holder is created so
 * binding can reuse them.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.belvenex.R

class NormalBannerViewHolder(view: View) : BaseBannerViewHolder(view) {
    /**
     * An id missing from the layout makes findViewById return null, and assigning that to these
     * non-null properties throws during construction.
     */
    val root: CardView = view.findViewById(R.id.normal_banner_root)
    val thumbnail: ImageView = view.findViewById(R.id.normal_thumbnail)
    val newEpisodeTag: LinearLayout = view.findViewById(R.id.normal_new_episode_tag)
    val newEpisodeLabel: TextView = view.findViewById(R.id.normal_new_episode_label)
    val newEpisodeNumber: TextView = view.findViewById(R.id.normal_new_episode_number)
    val top10Tag: ImageView = view.findViewById(R.id.normal_top10_tag)
    val animeName: TextView = view.findViewById(R.id.normal_anime_name)
    val subTag: ImageView = view.findViewById(R.id.normal_tag_sub)

}
