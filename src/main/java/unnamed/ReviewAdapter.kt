/*
 * Binds review items to rows inflated from item_review and routes each row's taps back to the
 * ReviewsFragment held by reportCallback. A reviewer tap opens that reviewer's profile. Like and
 * dislike send a reaction code through the fragment's view model. The report button is handled by
 * SwitchClickListener in mode 10. With no reportCallback, rows still display, but reviewer, like
 * and dislike taps do nothing.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.ReviewItem
import com.belvenex.base.ui.ReactionButton
import com.belvenex.mainapp.main.reviews.ReviewsFragment

/** The reviews list: reviewer (opens the profile sheet), text, like/dislike reactions and report. */
class ReviewAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced or changed by the caller, which must also notify the adapter.
     */
    var items: MutableList<ReviewItem> = mutableListOf()
    /**
     * Only rows bound after this is set get a fragment to call.
     */
    var reportCallback: ReportCallback? = null

    /** The screen that asks before a report is sent. */
    class ReportCallback(val fragment: ReviewsFragment)

    class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reviewer: TextView = view.findViewById(R.id.tv_reviewer)
        val title: TextView = view.findViewById(R.id.tv_review_title)
        val content: TextView = view.findViewById(R.id.tv_review_content)
        val like: ReactionButton = view.findViewById(R.id.btn_like)
        val dislike: ReactionButton = view.findViewById(R.id.btn_dislike)
        val report: View = view.findViewById(R.id.btn_report)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ReviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ReviewViewHolder
        val item = items[position]
        val post = item.reviewPost
        // A missing reviewer or post shows empty text and zero counts instead of failing.
        h.reviewer.text = item.reviewer?.userName ?: ""
        h.title.text = post?.title ?: ""
        h.content.text = post?.content ?: ""
        h.like.setReactionCount(post?.totalLike ?: 0)
        h.dislike.setReactionCount(post?.totalDislike ?: 0)
        // Read when the row is bound, not when it is tapped.
        val fragment = reportCallback?.fragment
        h.reviewer.setOnClickListener { item.reviewer?.let { fragment?.showReviewerProfile(it) } }
        // No reaction is sent if the post or its id is missing; REACTION_LIKE and REACTION_DISLIKE
        // are the codes passed to reactReview.
        h.like.setOnClickListener { post?.id?.let { fragment?.viewModel()?.reactReview(it, REACTION_LIKE) } }
        h.dislike.setOnClickListener { post?.id?.let { fragment?.viewModel()?.reactReview(it, REACTION_DISLIKE) } }
        // A new listener is made on each bind, so it always refers to the item now shown in the
        // row.
        h.report.setOnClickListener(SwitchClickListener(10, item, this))
    }

    override fun getItemCount(): Int = items.size

    companion object {
        const val REACTION_LIKE = 1
        const val REACTION_DISLIKE = 2
    }
}
