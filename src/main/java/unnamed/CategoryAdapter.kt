/*
 * Shows a list of movie categories, one title per row; setData replaces the whole list and
 * redraws, and a row tap passes its category to whatever listener is set at that moment.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.MovieCategory

/** The category dialog's list: one row per category title; a tap hands the category to clickListener. */
class CategoryAdapter(private val context: Context) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    var clickListener: CategorySelectListener? = null
    private val items: MutableList<MovieCategory> = mutableListOf()

    fun setData(data: List<MovieCategory>) {
        // Copies the elements into its own list, so later changes to the caller's list don't reach
        // the adapter.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie_category, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = items[position]
        holder.name.text = category.title
        // The listener is read at tap time, so taps made while it is null do nothing.
        holder.itemView.setOnClickListener { clickListener?.onCategorySelected(category) }
    }

    override fun getItemCount(): Int = items.size

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_category_name)
    }
}
