package com.belvenex.mainapp.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.base.api.model.ItemMovieData

/** The watch history's rows (a title each); home and "see all" remove entries from `items`. */
class MovieHistoryAdapter(var items: MutableList<ItemMovieData> = mutableListOf()) : RecyclerView.Adapter<MovieHistoryAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
    }

    override fun getItemCount(): Int = items.size
}
