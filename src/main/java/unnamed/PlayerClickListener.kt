/*
 * Handles clicks on a video player screen, with one listener class covering several buttons chosen
 * by clickType. Each branch reads or changes the player view held in the activity's binding:
 * resize mode, requested orientation, lock icons and the visibility of the top, bottom and center
 * control groups. The orientation and lock branches both touch these controls, and the lock branch
 * keys off the bottom group alone.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belvenex.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.belvenex.mainapp.main.player.PlayerActivity

/**
 * clickType 0 toggles resize mode, 1 and 2 both forward to handlePlayClick, 3 acts as back, 4
 * toggles orientation, and any other value toggles the control lock.
 */
class PlayerClickListener(
    private val playerActivity: PlayerActivity,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                // Alternates resize mode between fill and fit; any current mode other than fill
                // becomes fill.
                playerActivity.binding.exoPlayer.let { playerView ->
                    if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        return
                    }
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
                }
            }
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
                // When the requested orientation is portrait, it becomes sensor landscape and both
                // lock buttons appear. Otherwise it resets to portrait and the lock buttons are
                // hidden. All three control groups are shown again then, so leaving this state
                // never leaves them hidden.
                playerActivity.binding.exoPlayer.let { playerView ->
                    if (playerActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        playerView.findViewById<ImageView>(R.id.btn_switch_full_screen).setImageResource(R.drawable.ic_fullscreen_exit_24)
                        playerView.findViewById<ImageView>(R.id.btn_lock_screen_icon).setImageResource(R.drawable.ic_open_screen_24)
                        playerView.findViewById<ImageView>(R.id.btn_lock_rotation_icon).setImageResource(R.drawable.ic_screen_open_rotation_24)
                        playerView.findViewById<View>(R.id.btn_lock_screen).show()
                        playerView.findViewById<View>(R.id.btn_lock_rotation).show()
                        // Sensor landscape lets the device turn between both landscape
                        // orientations while staying out of portrait.
                        playerActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    } else {
                        playerView.findViewById<ImageView>(R.id.btn_switch_full_screen).setImageResource(R.drawable.ic_fullscreen_24)
                        playerView.findViewById<View>(R.id.rl_control_top).show()
                        playerView.findViewById<View>(R.id.rl_control_bottom).show()
                        playerView.findViewById<View>(R.id.ll_control_center).show()
                        playerView.findViewById<View>(R.id.btn_lock_screen).hide()
                        playerView.findViewById<View>(R.id.btn_lock_rotation).hide()
                        // Because portrait is set here, the next click on this button takes the
                        // landscape branch again.
                        playerActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            else -> {
                playerActivity.binding.exoPlayer.let { playerView ->
                    val bottomControl = playerView.findViewById<View>(R.id.rl_control_bottom) as RelativeLayout
                    // Only the bottom group's GONE state is checked; top and center get the same
                    // hideIf argument, so they are brought in line with it.
                    val isHidden = bottomControl.getVisibility() == View.GONE
                    playerView.findViewById<ImageView>(R.id.btn_lock_screen_icon).setImageResource(
                        if (isHidden) R.drawable.ic_open_screen_24 else R.drawable.ic_lock_screen_24
                    )
                    // Example: a visible bottom group gives isHidden false and wasShown true, so
                    // the icon becomes ic_lock_screen_24 and all three groups get hideIf(true);
                    // from GONE, the icon becomes ic_open_screen_24 and each group gets
                    // hideIf(false).
                    val wasShown = !isHidden
                    playerView.findViewById<View>(R.id.rl_control_top).hideIf(wasShown)
                    bottomControl.hideIf(wasShown)
                    playerView.findViewById<View>(R.id.ll_control_center).hideIf(wasShown)
                }
            }
        }
    }
}
