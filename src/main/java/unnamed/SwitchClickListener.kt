/*
 * Handles clicks for many screens with one listener class, where the type code picks the action.
 * In each branch, owner and payload are cast to the types that branch expects, so a wrong pairing
 * of type and objects fails with a ClassCastException only when the view is clicked. Most branches
 * change local model flags first and then redraw an adapter or call a callback. Network work runs
 * through repository Rx calls whose subscriptions are added to a view model's disposables. Any
 * type code without its own branch goes to the final delegation branch.
 */
package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.belvenex.R
import com.belvenex.base.api.model.AvatarData
import com.belvenex.base.api.model.NewsPostData
import com.belvenex.base.api.model.ReviewItem
import com.belvenex.base.api.model.ReviewerProfile
import com.belvenex.base.api.model.SelectAvatarRequest
import com.belvenex.base.api.model.ServerHandleData
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.ReviewerProfileBottomSheet
import com.belvenex.mainapp.main.bottomsheet.playlist.PlayListBottomSheetFragment
import com.belvenex.mainapp.main.detail.DetailFragment
import com.belvenex.mainapp.main.favorites.FavoritesFragment
import com.belvenex.mainapp.main.filter.FilterFragment
import com.belvenex.mainapp.main.home.HomeFragment
import com.belvenex.mainapp.main.newspost.detail.NewsPostDetailFragment
import com.belvenex.mainapp.main.player.PlayerActivity
import com.belvenex.mainapp.main.search.SearchFragment
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.N7
import com.inmobi.media.m7

class SwitchClickListener(val type: Int, val owner: Any?, val payload: Any?): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Passes the payload's value to the holder's callback. Nothing happens when the
            // callback is null.
            0 -> {
                val holder = owner as ActionHolder
                val action = payload as ActionPayload
                holder.callback?.onAction(action.value)
            }
            1 -> {
                val sheet = owner as ReviewerProfileBottomSheet
                val profile = payload as ReviewerProfile
                // The follow state comes from the sheet's currentProfile, not from the clicked
                // profile. If followed, the click shows an unfollow confirmation; otherwise it
                // follows at once.
                val isFollowing = sheet.currentProfile?.isFollowing == true
                if (isFollowing) {
                    // The dialog is built once per sheet and then reused. Its listener and message
                    // are reset on every click, so they always refer to the current profile.
                    if (sheet.unfollowDialog == null) {
                        sheet.unfollowDialog = DeleteConfirmDialog(sheet.requireContext()).apply {
                            setTitle(sheet.getString(R.string.dialog_unfollow_title))
                            setButtonText(sheet.getString(R.string.un_follow_label))
                        }
                    }
                    sheet.unfollowDialog?.listener = ReviewerProfileAction(sheet, profile, 0)

                    sheet.unfollowDialog?.setMessage(sheet.getString(R.string.dialog_unfollow_desc, profile.userName ?: "this reviewer"))
                    sheet.unfollowDialog?.show()
                    return
                }

                // The profile is marked as followed locally before the callback runs. A null id is
                // sent as 0.
                sheet.resetState()
                profile.isFollowing = true
                sheet.followCallback?.onFollow(profile.id ?: 0, true)
            }
            2 -> {
                val adapter = owner as FilterListAdapter
                val item = payload as SortOption
                // In single-select mode the old selection is toggled off and then the clicked item
                // is toggled. If the clicked item was the selected one, it flips twice, from true
                // to false to true, and stays selected. One filter is reported and the dialog
                // closes.
                if (adapter.singleSelect) {
                    val prev = adapter.items.find { it.isSelected }
                    if (prev != null) prev.isSelected = !prev.isSelected
                    item.isSelected = !item.isSelected
                    adapter.listener?.let {
                        it.dialog.listener?.onFilterSelected(item)
                        it.dialog.dismiss()
                    }
                } else {
                    // In multi-select mode only the clicked item flips, and the whole selected
                    // list is reported. The dialog stays open.
                    item.isSelected = !item.isSelected
                    val selected = adapter.items.filter { it.isSelected } as MutableList<SortOption>
                    adapter.listener?.dialog?.listener?.onFiltersSelected(selected)
                }
                // Runs in both modes, so the checkmarks match the new flags.
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val edit = owner as EditText
                val sheet = payload as PlayListBottomSheetFragment
                // Empty or blank input returns before the dialog is dismissed, so the user can
                // keep typing.
                val input = edit.text?.toString()?.takeIf { it.isNotBlank() } ?: return
                sheet.inputDialog?.dismiss()
                // A null callback returns after the dialog has already closed, so no playlist is
                // made.
                val cb = (sheet.callback ?: return) as PlaylistCallback
                // The playlist is created by the screen that opened the sheet
                when (cb.type) {
                    // cb.type chooses the owner screen. Any value other than 0 to 4 is treated as
                    // a SearchFragment.
                    0 -> (cb.owner as MainActivity).movieViewModel.createPlayList(input)
                    1 -> (cb.owner as DetailFragment).playListViewModel().createPlayList(input)
                    2 -> (cb.owner as FavoritesFragment).viewModel().createPlayList(input)
                    3 -> (cb.owner as FilterFragment).viewModel().createPlayList(input)
                    4 -> (cb.owner as HomeFragment).obtainViewModel().createPlayList(input)
                    else -> (cb.owner as SearchFragment).viewModel().createPlayList(input)
                }
            }
            4 -> {
                val adapter = owner as StreamingSourceAdapter
                val source = payload as ServerHandleData
                val listener = adapter.streamingSourceListener ?: return
                val fragment = listener.sheet.observer?.fragment ?: return
                // The progress dialog closes before the handleType check, so a null handleType
                // leaves it closed and shows nothing else.
                fragment.progressDialog.dismiss()
                val handleType = source.handleType?.toInt() ?: return
                fragment.binding?.progressBar?.show()
                // The fade-in of the layout runs only while animatedOnce is null.
                if (fragment.animatedOnce == null) {
                    val anim = AnimationUtils.loadAnimation(fragment.context, R.anim.fade_in_1500)
                    fragment.binding?.layout?.show()
                    fragment.binding?.layout?.startAnimation(anim)
                }

                source.handleType
                source.url
                // The chosen source is stored before branching, so both paths leave it on the view
                // model.
                fragment.viewModel().pendingSource = source
                // Handle type 1 fetches the raw stream through the repository, with a null url
                // meaning no fetch. Every other type is passed to the main activity with the
                // fragment's player launcher.
                if (handleType == 1) {
                    val viewModel = fragment.viewModel()
                    source.url?.let { url ->
                        val obs = viewModel.movieRepository.fetchRawPlaying(url)
                            .subscribeWith(MovieDetailObserver(viewModel))
                        viewModel.disposables.add(obs)
                    }
                } else {
                    fragment.mainActivity?.playStreamingSource(source, handleType, fragment.playerLauncher)
                }
            }
            5 -> {
                val adapter = owner as SubtitleAdapter
                val item = payload as SubtitleItem
                val listener = adapter.listener
                if (listener != null) {
                    val sheet = listener.sheet
                    // Keeps a single selection in the sheet's list: the old selection is cleared,
                    // then the clicked item is set. Both the sheet's adapter and this adapter are
                    // redrawn. Without a listener, only this adapter redraws.
                    val prev = sheet.subtitles.find { it.selected }
                    if (prev != null) prev.selected = false
                    item.selected = true
                    sheet.adapter?.notifyDataSetChanged()
                    sheet.callback?.onSubtitleSelected(item)
                }
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val sb = owner as SeekBar?
                val fragment = payload as DetailFragment
                // Toggles the bar: a visible bar is hidden and any other state is shown. If
                // audioManager is null, only the visibility changes.
                sb?.setVisibleIf(sb.visibility != View.VISIBLE)
                val audio = fragment.audioManager ?: return
                val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                sb?.progress = volume
                sb?.max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            }
            7 -> {
                val adapter = owner as NewsPostAdapter
                val item = payload as NewsPostData
                val listener = adapter.listener ?: return
                // A missing id becomes -1. The tag adds the current time, so opening the same post
                // twice gives two different tags, such as TAG plus " 42 " plus the milliseconds.
                val id = item.id ?: -1
                val tag = NewsPostDetailFragment.TAG + " $id ${System.currentTimeMillis()}"
                val bundle = Bundle().apply {
                    putInt("NEWS_POST_ID", id)
                    putString("NEWS_POST_TAG", tag)
                }
                val fragment: Fragment = NewsPostDetailFragment()
                fragment.arguments = bundle
                // Nothing is shown when the owner has no mainActivity.
                listener.owner.mainActivity?.navigateToFragment(tag, fragment, true)
            }
            8 -> {
                val sb = owner as SeekBar
                val activity = payload as PlayerActivity
                // Same toggle as the detail screen, but the bar is never null here. Volume and
                // maximum are each read only when audioManager exists.
                sb.setVisibleIf(sb.visibility != View.VISIBLE)
                activity.audioManager?.let { sb.progress = it.getStreamVolume(AudioManager.STREAM_MUSIC) }
                activity.audioManager?.let { sb.max = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
            }
            9 -> {
                val activity: Activity = owner as PlayerActivity
                val view = payload as ImageView
                // Switches between sensor landscape and user landscape, which follows the user's
                // rotation lock. Any other current orientation goes to sensor landscape. The icon
                // shows the mode that was chosen.
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    view.setImageResource(R.drawable.ic_screen_lock_rotation_24)
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    view.setImageResource(R.drawable.ic_screen_open_rotation_24)
                }
            }
            10 -> {
                val item = owner as ReviewItem
                val adapter = payload as ReviewAdapter
                // A review without a post id does nothing. The report dialog is built once per
                // fragment, and its listener is replaced on each click with this post and item.
                val postId = item.reviewPost?.id?.toInt() ?: return
                adapter.reportCallback?.let { callback ->
                    val fragment = callback.fragment
                    if (fragment.reportDialog == null) {
                        fragment.reportDialog = DeleteConfirmDialog(fragment.requireContext()).apply {
                            setTitle(fragment.getString(R.string.dialog_report_review_post_title))
                            setMessage(fragment.getString(R.string.dialog_report_review_post_desc))
                            setButtonText(fragment.getString(R.string.dialog_report_comment_button_report))
                        }
                    }
                    fragment.reportDialog?.listener = ReportReviewListener(postId, item, fragment)
                    fragment.reportDialog?.show()
                }
            }
            11 -> {
                val adapter = owner as AvatarAdapter
                val item = payload as AvatarData
                val listener = adapter.listener
                if (listener != null) {
                    item.id
                    item.url
                    val avatarId = item.id
                    // A request is sent only when both the listener and the avatar id exist. Its
                    // result goes to SelectObserver with code 2.
                    if (avatarId != null) {
                        val fragment = listener.fragment
                        val contentViewModel = fragment.contentViewModel()
                        val userId = fragment.viewModel.userInfo.userId()
                        val request = SelectAvatarRequest(userId, avatarId)
                        val obs = contentViewModel.movieRepository.selectAvatar(request)
                            .subscribeWith(SelectObserver(contentViewModel, 2))
                        contentViewModel.disposables.add(obs)
                    }
                }
                // The local selection moves to the clicked avatar right away, whether or not a
                // request was sent, and without waiting for the server.
                adapter.selected?.isUsing = false
                item.isUsing = true
                adapter.selected = item
                adapter.notifyDataSetChanged()
            }
            12 -> {
                (payload as View.OnClickListener).onClick(v)
                (owner as Snackbar).dismiss()
            }
            else -> {
                // Any other type code passes owner, payload and the clicked view to N7.a.
                N7.a(owner as N7, payload as m7, v)
            }
        }
    }
}
