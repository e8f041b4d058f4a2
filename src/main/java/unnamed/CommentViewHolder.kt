/*
 * Finds the avatar, name, text, like, date and report views of one comment row once when the
 * holder is built, so a binding adapter can fill them without repeated lookups.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvenex.R

import de.hdodenhof.circleimageview.CircleImageView

class CommentViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    init {
        // the content container is looked up but not kept
        val layout: RelativeLayout = root.findViewById(R.id.rl_content)
    }

    /**
     * Each lookup runs at construction; if the inflated layout lacks one of these ids, the null
     * result fails the non-null property type right away.
     */
    val userAvatar: CircleImageView = root.findViewById(R.id.user_ava)
    val userAvatarFrame: ImageView = root.findViewById(R.id.user_ava_frame)
    val userName: TextView = root.findViewById(R.id.user_name)
    val comment: TextView = root.findViewById(R.id.comment)
    val likeCount: TextView = root.findViewById(R.id.tv_like_count)
    val likeButton: TextView = root.findViewById(R.id.btn_like)
    val commentDate: TextView = root.findViewById(R.id.comment_date)
    val reportCommentLayout: RelativeLayout = root.findViewById(R.id.rl_report_comment)
    val reportCommentStatus: TextView = root.findViewById(R.id.report_comment_status)
}
