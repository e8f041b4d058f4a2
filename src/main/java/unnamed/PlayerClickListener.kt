package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belvenex.R
import com.belvenex.mainapp.main.player.PlayerActivity

/**
 * clickType picks one of the player controls; values past 4 all act as the lock-screen toggle.
 */
class PlayerClickListener(
    private val playerActivity: PlayerActivity,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                // Alternates resize mode between 3 and 0; any current mode other than 3 becomes 3.
                playerActivity.binding.exoPlayer.let { playerView ->
                    if (playerView.getResizeMode() == 3) {
                        playerView.setResizeMode(0)
                        return
                    }
                    playerView.setResizeMode(3)
                }
            }
            // Types 1 and 2 share the same action.
            1 -> {
                playerActivity.handlePlayClick()
            }
            2 -> {
                playerActivity.handlePlayClick()
            }
            3 -> {
                playerActivity.onBackPressed()
            }
            4 -> {
                // When the requested orientation is 1, it becomes 6 and both lock buttons appear.
                // Otherwise it resets to 1 and the lock buttons are hidden. All three control
                // groups are shown again then, so leaving this state never leaves them hidden.
                playerActivity.binding.exoPlayer.let { playerView ->
                    if (playerActivity.requestedOrientation == 1) {
                        playerView.findViewById<ImageView>(R.id.btn_switch_full_screen).setImageResource(R.drawable.ic_fullscreen_exit_24)
                        playerView.findViewById<ImageView>(R.id.btn_lock_screen_icon).setImageResource(R.drawable.ic_open_screen_24)
                        playerView.findViewById<ImageView>(R.id.btn_lock_rotation_icon).setImageResource(R.drawable.ic_screen_open_rotation_24)
                        playerView.findViewById<View>(R.id.btn_lock_screen).show()
                        playerView.findViewById<View>(R.id.btn_lock_rotation).show()
                        playerActivity.requestedOrientation = 6
                    } else {
                        playerView.findViewById<ImageView>(R.id.btn_switch_full_screen).setImageResource(R.drawable.ic_fullscreen_24)
                        playerView.findViewById<View>(R.id.rl_control_top).show()
                        playerView.findViewById<View>(R.id.rl_control_bottom).show()
                        playerView.findViewById<View>(R.id.ll_control_center).show()
                        playerView.findViewById<View>(R.id.btn_lock_screen).hide()
                        playerView.findViewById<View>(R.id.btn_lock_rotation).hide()
                        playerActivity.requestedOrientation = 1
                    }
                }
            }
            else -> {
                playerActivity.binding.exoPlayer.let { playerView ->
                    val bottomControl = playerView.findViewById<View>(R.id.rl_control_bottom) as RelativeLayout
                    // Only the bottom bar's visibility is read. The top and center groups follow
                    // its state, not their own.
                    val isHidden = bottomControl.getVisibility() == 8
                    // The icon is chosen from the state before the toggle.
                    playerView.findViewById<ImageView>(R.id.btn_lock_screen_icon).setImageResource(
                        if (isHidden) R.drawable.ic_open_screen_24 else R.drawable.ic_lock_screen_24
                    )
                    val wasShown = !isHidden
                    playerView.findViewById<View>(R.id.rl_control_top).hideIf(wasShown)
                    bottomControl.hideIf(wasShown)
                    playerView.findViewById<View>(R.id.ll_control_center).hideIf(wasShown)
                }
            }
        }
    }
}
