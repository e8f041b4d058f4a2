/*
 * Two RecyclerView adapters for the detail screen. CommentAdapter holds the comment list, flips a
 * comment's like state and count locally before sending the new state through the fragment's view
 * model, and remembers reported ids so each comment is reported at most once while the adapter
 * lives. TextAdapter shows any item as one text row through the label function and passes a tapped
 * item to onPick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.CommentData
import com.belvenex.base.api.model.LikeCommentRequest
import com.belvenex.base.api.model.ReportCommentRequest
import com.belvenex.mainapp.main.detail.DetailFragment

/** The detail screen's comments: like toggles through the API, report sends a report once. */
class CommentAdapter(private val fragment: DetailFragment) : RecyclerView.Adapter<CommentViewHolder>() {
    val comments: MutableList<CommentData> = mutableListOf()
    /**
     * Ids reported through this adapter; kept only in memory, so they reset when the adapter is
     * recreated.
     */
    private val reported = mutableSetOf<Long>()

    fun setComments(items: List<CommentData>) {
        comments.clear()
        comments.addAll(items)
        notifyDataSetChanged()
    }

    /** A posted or pushed comment goes on top, once. */
    fun addComment(comment: CommentData) {
        // A second arrival with the same id is dropped without a redraw.
        if (comments.any { it.id == comment.id }) return
        comments.add(0, comment)
        notifyDataSetChanged()
    }

    fun updateLikes(commentId: Long, totalLike: Int) {
        // Only the first comment with that id is updated; an unknown id changes nothing.
        comments.firstOrNull { it.id == commentId }?.let {
            it.totalLike = totalLike
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val item = comments[position]
        holder.userName.text = item.username
        holder.comment.text = item.userComment
        holder.commentDate.text = item.createdAt
        holder.likeCount.text = item.totalLike.toString()
        holder.likeButton.isSelected = item.isUserLiked
        holder.reportCommentStatus.setText(if (item.id in reported) R.string.detail_reported else R.string.detail_report)
        holder.likeButton.setOnClickListener {
            item.isUserLiked = !item.isUserLiked
            // The count follows the new state: liking at 4 gives 5, unliking at 5 gives 4.
            item.totalLike += if (item.isUserLiked) 1 else -1
            fragment.viewModel().likeComment(item.id, LikeCommentRequest(fragment.userId, item.isUserLiked))
            notifyItemChanged(position)
        }
        holder.reportCommentLayout.setOnClickListener {
            // add returns false for an id already reported, so repeated taps send nothing more.
            if (reported.add(item.id)) {
                fragment.viewModel().reportComment(item.id, ReportCommentRequest(fragment.userId, "report"))
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount() = comments.size
}

/** A row of text per item (episodes, suggestions); a tap hands the item on. */
class TextAdapter<T>(private val label: (T) -> String, private val onPick: (T) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<T> = mutableListOf()

    fun setItems(list: List<T>?) {
        items.clear()
        // A null list clears the rows.
        items.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_detail_text, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row layout must itself be a TextView, or this cast fails.
        val item = items[position]
        (holder.itemView as android.widget.TextView).text = label(item)
        holder.itemView.setOnClickListener { onPick(item) }
    }

    override fun getItemCount() = items.size
}
