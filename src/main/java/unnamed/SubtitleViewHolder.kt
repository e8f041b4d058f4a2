/*
 * Holds one subtitle row's language label and checked icon, plus the root view it was built from.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvenex.R

class SubtitleViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    val rootView = root
    val language: TextView = root.findViewById(R.id.lang)
    val checkedIcon: ImageView = root.findViewById(R.id.ic_checked)
}
