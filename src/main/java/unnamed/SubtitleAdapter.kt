package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.mainapp.main.bottomsheet.subtitle.SubtitleBottomSheet

/** A subtitle track: its label, its language (null for "off") and whether it is the one shown. */
data class SubtitleItem(val label: String, val language: String?, var selected: Boolean = false)

interface SubtitleCallback {
    fun onSubtitleSelected(item: SubtitleItem)
}

class SubtitleListener(@JvmField val sheet: SubtitleBottomSheet)

/** The subtitle sheet's rows (SubtitleViewHolder: label and check mark); a tap selects (SwitchClickListener mode 5). */
class SubtitleAdapter(@JvmField var listener: SubtitleListener?) : RecyclerView.Adapter<SubtitleViewHolder>() {
    var subtitles: MutableList<SubtitleItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubtitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subtitle, parent, false))

    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        val item = subtitles[position]
        holder.language.text = item.label
        holder.checkedIcon.hideIf(!item.selected)
        holder.rootView.setOnClickListener(SwitchClickListener(5, this, item))
    }

    override fun getItemCount() = subtitles.size
}
