/*
 * Two RecyclerView adapters for the news screen, one for posts and one for a post's comments. Each
 * keeps a plain items list that callers replace, and setting it does not refresh the list by
 * itself. Post rows show the title, the content and an optional image loaded with Glide. A tap is
 * handed to a SwitchClickListener built with mode 7, the adapter and the tapped item. Comment rows
 * show the user name and the comment text.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.CommentData
import com.belvenex.base.api.model.NewsPostData
import com.belvenex.mainapp.main.newspost.NewsPostFragment
import com.bumptech.glide.Glide

/** The news posts; a tap opens the post's detail (SwitchClickListener mode 7). */
class NewsPostAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<NewsPostData> = mutableListOf()
    var listener: NewsPostListener? = null

    /** The news screen that opens a post. */
    class NewsPostListener(val owner: NewsPostFragment)

    class NewsPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_news_image)
        val title: TextView = view.findViewById(R.id.tv_news_title)
        val content: TextView = view.findViewById(R.id.tv_news_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NewsPostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_post, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only makes NewsPostViewHolder.
        val h = holder as NewsPostViewHolder
        val item = items[position]
        // A null title or content is set to an empty string, so a recycled row keeps no text from
        // its last item.
        h.title.text = item.title ?: ""
        h.content.text = item.content ?: ""
        // Without an image no load starts, and the ImageView is left as it was.
        item.image?.let { Glide.with(context).load(it).into(h.image) }
        // A new listener is set on each bind, so it carries the item now at this position.
        h.itemView.setOnClickListener(SwitchClickListener(7, this, item))
    }

    override fun getItemCount(): Int = items.size
}

/** A news post's comments. */
class NewsPostCommentAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CommentData> = mutableListOf()

    /**
     * A plain holder whose two TextViews are looked up again on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_post_comment, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_comment_user).text = item.username ?: ""
        holder.itemView.findViewById<TextView>(R.id.tv_comment_text).text = item.userComment ?: ""
    }

    override fun getItemCount(): Int = items.size
}
