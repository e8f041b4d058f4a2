/*
 * Builds the account screen. Each button gets a ProfileClickListener with its own action code,
 * three switches store whether the news, reviews and download tabs are shown, and the user's
 * avatar and frame are drawn with Glide. All data comes from the activity's shared MovieViewModel,
 * reached through obtainViewModel. Each user update dismisses the progress dialog and redraws
 * which account buttons are visible, based on isLoggedIn. Opening the screen also asks the view
 * model for the country restriction.
 */
package com.belvenex.mainapp.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.AccountSettingsBinding
import unnamed.DeleteConfirmDialog
import unnamed.MovieViewModel
import unnamed.ProfileClickListener
import unnamed.setGone
import com.belvenex.base.api.model.UserInfo
import com.bumptech.glide.Glide

/** The profile menu: the user's account, the store, the pages and the log-out. */
class ProfileFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: AccountSettingsBinding? = null
    var confirmDialog: DeleteConfirmDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AccountSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.apply {
            buttonBack.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_BACK))
            buttonForgotPassword.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_FORGOT_PASSWORD))
            buttonRegister.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_REGISTER))
            buttonLogin.setOnClickListener(ProfileClickListener(this@ProfileFragment, -1))
            buttonEditProfile.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_EDIT_PROFILE))
            buttonChangePassword.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_CHANGE_PASSWORD))
            buttonLogout.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_LOGOUT))
            buttonAvatarFrame.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_STORE))
            buttonBuySubscription.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_BUY))
            buttonManageSubscription.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_BUY_BROWSER))
            buttonWiwiCinema.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_WATCH))
            buttonChatWithUs.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_MESSAGE_US))
            buttonJoinWithUs.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_JOIN_GROUP))
            buttonDmca.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_DMCA))
            buttonPrivacy.setOnClickListener(ProfileClickListener(this@ProfileFragment, ProfileClickListener.ACTION_PRIVACY_POLICY))
            // The three tab switches: the setting is kept and the bottom bar follows at once.
            val prefs = obtainViewModel().appPreferences.prefs
            listOf(switchShowNewsPost to "show_menu_news_post", switchShowReviews to "show_menu_reviews", switchShowDownload to "show_menu_download")
                .forEach { (switch, key) ->
                    switch.isChecked = prefs.getBoolean(key, true)
                    switch.setOnCheckedChangeListener { _, checked ->
                        prefs.edit().putBoolean(key, checked).apply()
                        mainActivity?.updateBottomNavVisibility()
                    }
                }
        }
        // A user arriving (the reload after a log-out) ends the log-out's wait.
        obtainViewModel().userInfoLiveData.observe(viewLifecycleOwner) { mainActivity?.dismissProgressDialog(); showUser(it as? UserInfo) }
        obtainViewModel().fetchCountryRestriction()
    }

    /** The signed-in user's avatar and frame; log-in and register only without an account, the account items only with one. */
    fun showUser(user: UserInfo?) {
        // Visibility comes from isLoggedIn, not from whether user is null. A value that is not a
        // UserInfo arrives here as null, the buttons still follow the login state, and the images
        // stay as they were.
        val loggedIn = obtainViewModel().isLoggedIn()
        binding?.apply {
            // Login, register and forgot-password are gone when logged in; log-out and
            // change-password are gone when logged out. The other items keep their layout state.
            listOf(buttonLogin, buttonRegister, buttonForgotPassword).forEach { it.setGone(loggedIn) }
            listOf(buttonLogout, buttonChangePassword).forEach { it.setGone(!loggedIn) }
            // Glide ties each load to this fragment's lifecycle. A null avatar or frame URL skips
            // that load and leaves the old image in place.
            user?.avatar?.let { Glide.with(this@ProfileFragment).load(it).into(userAva) }
            user?.avatarFrame?.let { Glide.with(this@ProfileFragment).load(it).into(userAvaFrame) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast requires MainActivity as
     * the host. Each call returns the activity's shared view model.
     */
    fun obtainViewModel(): MovieViewModel = (requireActivity() as MainActivity).movieViewModel

    companion object {
        val TAG: String = ProfileFragment::class.java.name
    }
}
