/*
 * Binds watch-history entries to rows that show a thumbnail, a title and episode progress. Tapping
 * a row opens the movie's detail through the MainActivity of the host's fragment. The more button
 * opens an action sheet on that fragment's child fragment manager and hands it the host as
 * listener. items is a public mutable list; owners replace it or change it and then notify the
 * adapter.
 */
package com.belvenex.mainapp.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.MovieHistoryActionBottomSheet
import com.bumptech.glide.Glide
import unnamed.FilterChangeListener

/**
 * The watch history's rows: a tap goes on watching (the detail, playing); "more" opens the entry's
 * action sheet, whose host is `host` (home and "see all" remove entries from `items`).
 */
class MovieHistoryAdapter(var items: MutableList<ItemMovieData> = mutableListOf(), val host: FilterChangeListener? = null) : RecyclerView.Adapter<MovieHistoryAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.history_thumbnail)
        val title: TextView = view.findViewById(R.id.history_title)
        val episode: TextView = view.findViewById(R.id.history_episode)
        val more: ImageView = view.findViewById(R.id.history_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_movie_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val movie = items[position]
        holder.title.text = movie.title
        // Missing episode numbers are shown as 0, so an entry with no episode data shows 0 for
        // both values.
        holder.episode.text = holder.itemView.context.getString(R.string.history_episode_format, movie.currentEpisode ?: 0, movie.totalEpisode ?: 0)
        Glide.with(holder.thumbnail).load(movie.image).placeholder(R.drawable.placeholder_thumbnail).into(holder.thumbnail)
        // Listeners are set on every bind and capture this position's movie, so a recycled row
        // acts on its current entry.
        holder.itemView.setOnClickListener {
            // Does nothing for an entry without an id, or when the host's fragment is not in a
            // MainActivity.
            val id = movie.id ?: return@setOnClickListener
            (host?.fragment?.activity as? MainActivity)?.openDetail(id, true, true)
        }
        holder.more.setOnClickListener {
            // Without a host (the default is null) the more button does nothing.
            val fragment = host?.fragment ?: return@setOnClickListener
            MovieHistoryActionBottomSheet().also { sheet ->
                sheet.movieHistory = movie
                sheet.listener = host
            }.show(fragment.childFragmentManager, MovieHistoryActionBottomSheet.TAG)
        }
    }

    override fun getItemCount(): Int = items.size
}
