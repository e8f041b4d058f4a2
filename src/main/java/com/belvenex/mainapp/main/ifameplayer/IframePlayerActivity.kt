/*
 * Plays a movie URL, passed under PlayerActivity.KEY_MOVIE_URL, in a WebView with JavaScript
 * turned on. The WebView's client is a PlayerWebClient built from the same URL. Back presses do
 * not close the screen directly; they show a confirmation dialog whose listener is
 * MultiTaskHandler mode 2.
 */
package com.belvenex.mainapp.main.ifameplayer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvenex.R
import com.belvenex.mainapp.main.player.PlayerActivity
import unnamed.ActivityIfamePlayerBinding
import unnamed.DeleteConfirmDialog
import unnamed.MultiTaskHandler
import unnamed.PlayerWebClient

/** A source's web player page, in a WebView that stays on that page's host (PlayerWebClient mode 1). */
class IframePlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityIfamePlayerBinding
    var confirmDialog: DeleteConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIfamePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, and that is what gets loaded.
        val url = intent.getStringExtra(PlayerActivity.KEY_MOVIE_URL) ?: ""
        binding.webviewVideo.settings.javaScriptEnabled = true
        binding.webviewVideo.webViewClient = PlayerWebClient(url, this)
        binding.webviewVideo.loadUrl(url)
        // The dialog is built once and shown again on each back press.
        confirmDialog = DeleteConfirmDialog(this).apply {
            setTitle(getString(R.string.dialog_exit_player_title))
            setMessage(getString(R.string.dialog_exit_player_desc))
            setButtonText(getString(R.string.dialog_exit_player_button))
            listener = MultiTaskHandler(this@IframePlayerActivity, 2)
        }
    }

    /**
     * super is not called, so back never closes the activity by itself; leaving is up to the
     * dialog's listener.
     */
    override fun onBackPressed() {
        confirmDialog?.show()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are released while the
        // activity still exists.
        binding.webviewVideo.destroy()
        super.onDestroy()
    }

    companion object {
        const val TAG = "IframePlayerActivity"

        @JvmStatic
        fun tag(): String = TAG
    }
}
