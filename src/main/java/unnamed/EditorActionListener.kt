/*
 * Handles the keyboard's search action for one of two search screens. When the input method
 * reports a search action, it hides the soft keyboard through the host activity, asks the fragment
 * to run its search and returns true. Any other action returns false, so the field keeps its
 * default handling. The kind passed in chooses which fragment type the stored fragment is cast to,
 * so it must match the fragment actually supplied.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.createreviewpost.CreateReviewPostFragment
import com.belvenex.mainapp.main.search.SearchFragment

class EditorActionListener(
    private val fragment: BaseFragment,
    private val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Kind 0 expects a CreateReviewPostFragment and every other value expects a
        // SearchFragment; a fragment of the other type makes the cast throw ClassCastException.
        when (kind) {
                0 -> {
                    return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Hide the keyboard
                        (fragment as CreateReviewPostFragment).mainActivity?.let { activity ->
                            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // If the fragment has no activity the keyboard step is skipped, but
                            // the search below still runs.
                            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                        }

                        // Perform the search action
                        fragment.submitSearch()
                        true // Consume the event
                    } else {
                        false // Let other components handle the event
                    }
                }

            else -> {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hide the keyboard
                    (fragment as SearchFragment).mainActivity?.let { activity ->
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                    }

                    // Perform the search action
                    fragment.performSearch()
                    true // Consume the event
                } else {
                    false // Let other components handle the event
                }
            }
        }
    }

}
