/*
 * Shows a filter sheet's options, one TextView row each, and highlights the selected ones. Each
 * bind attaches a SwitchClickListener in mode 2 that carries this adapter and the row's option.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.mainapp.main.bottomsheet.filter.FilterBottomSheetDialogFragment

/** The filter sheet whose rows this adapter shows (SwitchClickListener mode 2 answers through it). */
class FilterSheetHolder(@JvmField val dialog: FilterBottomSheetDialogFragment)

/** A filter sheet's options: single choice (a pick answers and closes) or multiple choice. */
class FilterListAdapter(@JvmField val items: List<SortOption>, @JvmField val singleSelect: Boolean) :
    RecyclerView.Adapter<FilterListAdapter.Holder>() {
    @JvmField var listener: FilterSheetHolder? = null

    /**
     * The row is the TextView itself, so onCreateViewHolder casts the inflated root. A layout
     * whose root is not a TextView throws there.
     */
    class Holder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = items[position]
        holder.name.text = option.name
        /**
         * Both branches set a color. A recycled row that was highlighted therefore loses the
         * highlight when it is rebound to an unselected option.
         */
        holder.name.setBackgroundColor(if (option.isSelected) ContextCompat.getColor(holder.name.context, R.color.filter_selected) else Color.TRANSPARENT)
        holder.name.setOnClickListener(SwitchClickListener(2, this, option))
    }

    override fun getItemCount(): Int = items.size
}
