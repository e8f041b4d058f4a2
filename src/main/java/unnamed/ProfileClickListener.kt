/*
 * Turns a click on a profile-screen control into one of fourteen actions chosen by the code passed
 * at construction. Most push a named screen through the main activity's navigation with the last
 * argument true, and some open an external view intent. Logout and the browser action reuse a
 * dialog or sheet cached on the fragment or activity. Each click rereads the fragment's current
 * state, so the listener holds nothing of its own beyond the two constructor values.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.belvenex.R
import com.belvenex.mainapp.main.bottomsheet.BrowserBottomSheet
import com.belvenex.mainapp.main.changepassword.ChangePasswordFragment
import com.belvenex.mainapp.main.dmca.DMCAFragment
import com.belvenex.mainapp.main.editprofile.EditProfileFragment
import com.belvenex.mainapp.main.forgotpassword.ForgotPasswordFragment
import com.belvenex.mainapp.main.login.LoginFragment
import com.belvenex.mainapp.main.privacypolicy.PrivacyPolicyFragment
import com.belvenex.mainapp.main.profile.ProfileFragment
import com.belvenex.mainapp.main.store.StoreFragment

/**
 * Runs the screen action picked from the constants below; any other value opens the
 * login screen.
 */
class ProfileClickListener(
    val profileFragment: ProfileFragment, val action: Int
) : View.OnClickListener {
    /**
     * When the fragment has no main activity, every branch that goes through it does nothing; the
     * clicked view is ignored.
     */
    override fun onClick(v: View?) {

        when (action) {
            ACTION_BACK -> {
                // Pops the top entry of the activity's back stack.
                profileFragment.mainActivity?.supportFragmentManager?.popBackStack()
            }

            ACTION_FORGOT_PASSWORD -> {
                profileFragment.mainActivity?.navigateToFragment(
                    ForgotPasswordFragment.TAG, null, true
                )
            }

            ACTION_REGISTER -> {
                val fragment = LoginFragment()
                val bundle = Bundle()
                // Register and the fallback branch both open LoginFragment under the same tag and
                // differ only in the login_type string put into its arguments.
                bundle.putString("login_type", "type_register")
                fragment.arguments = bundle
                profileFragment.mainActivity?.navigateToFragment(LoginFragment.TAG, fragment, true)
            }

            ACTION_EDIT_PROFILE -> {
                profileFragment.mainActivity?.navigateToFragment(
                    EditProfileFragment.TAG, null, true
                )
            }

            ACTION_CHANGE_PASSWORD -> {
                profileFragment.mainActivity?.navigateToFragment(
                    ChangePasswordFragment.TAG, null, true
                )
            }

            ACTION_LOGOUT -> {
                // The dialog is built once and cached on the fragment, so later clicks reshow the
                // same dialog with its message and listener already set.
                if (profileFragment.confirmDialog == null) {
                    profileFragment.confirmDialog =
                        DeleteConfirmDialog(profileFragment.requireContext())
                    profileFragment.confirmDialog?.setMessage(
                        profileFragment.getString(R.string.logout_description)
                    )
                    // The dialog's listener is a MultiTaskHandler for this fragment with code 4;
                    // this class only shows the dialog.
                    profileFragment.confirmDialog?.listener = MultiTaskHandler(profileFragment, 4)
                }
                profileFragment.confirmDialog?.show()
            }

            ACTION_STORE -> {
                profileFragment.mainActivity?.navigateToFragment(
                    StoreFragment.TAG, null, true
                )
            }

            ACTION_BUY -> {
                // When no restriction value is present or it has no buyUrl, the click does
                // nothing.
                val buyUrl = profileFragment.obtainViewModel().countryRestriction.value?.buyUrl
                if (buyUrl != null) {
                    val uri = Uri.parse(buyUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // NEW_TASK lets the viewer open in its own task, outside this app's back
                    // stack.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    profileFragment.startActivity(intent)
                }
            }

            ACTION_BUY_BROWSER -> {
                val mainActivity = profileFragment.mainActivity
                if (mainActivity != null) {
                    // The sheet is created once and cached on the main activity, then reused on
                    // later clicks.
                    if (mainActivity.browserBottomSheet == null) {
                        mainActivity.browserBottomSheet = BrowserBottomSheet()
                    }
                    val browserBottomSheet = mainActivity.browserBottomSheet
                    if (browserBottomSheet?.isShowing != true) {
                        browserBottomSheet?.isShowing = true
                        // The URL is assigned before show on each opening.
                        browserBottomSheet?.url = "https://portal.example/subscription"
                        // show throws IllegalStateException once the activity state is saved; it
                        // is logged and a later tap may show it.
                        try {
                            mainActivity.browserBottomSheet?.show(
                                mainActivity.supportFragmentManager, mainActivity.browserBottomSheet?.tag ?: "browserBottomSheet"
                            )
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                            browserBottomSheet?.isShowing = false
                        }

                    }
                }
            }

            ACTION_WATCH -> {
                // Same flow as the buy action but with cinemaDownloadUrl; nothing happens when it
                // is absent.
                val cinemaDownloadUrl = profileFragment.obtainViewModel().countryRestriction.value?.cinemaDownloadUrl
                if (cinemaDownloadUrl != null) {
                    val uri = Uri.parse(cinemaDownloadUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    profileFragment.startActivity(intent)
                }
            }
            ACTION_MESSAGE_US -> {
                // Fixed addresses need no restriction data, so these two actions start the intent
                // without any null check.
                val uri = Uri.parse("http://m.me/sample.page")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                profileFragment.startActivity(intent)
            }
            ACTION_JOIN_GROUP -> {
                val uri = Uri.parse("https://www.facebook.com/groups/samplegroup")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                profileFragment.startActivity(intent)
            }
            ACTION_DMCA -> {
                // Passes a tag and null, unlike register and login, which pass a prebuilt fragment
                // carrying arguments.
                profileFragment.mainActivity?.navigateToFragment(
                    DMCAFragment.TAG, null, true
                )
            }
            ACTION_PRIVACY_POLICY -> {
                profileFragment.mainActivity?.navigateToFragment(
                    PrivacyPolicyFragment.TAG, null, true
                )
            }
            else -> {
                // Example: action 14 or -1 lands here and opens LoginFragment with login_type
                // type_login.
                val loginFragment = LoginFragment()
                val bundle = Bundle()
                bundle.putString("login_type", "type_login")
                loginFragment.arguments = bundle
                profileFragment.mainActivity?.navigateToFragment(LoginFragment.TAG, loginFragment, true)
            }

        }

    }

    /**
     * The action codes must stay distinct; a value outside this set falls through to the login
     * screen.
     */
    companion object {
        /**
         * The values run 0 to 13 in order; a new action needs a new value and a matching branch in
         * onClick, or it opens login.
         */
        const val ACTION_BACK = 0
        const val ACTION_FORGOT_PASSWORD = 1
        const val ACTION_REGISTER = 2
        const val ACTION_EDIT_PROFILE = 3
        const val ACTION_CHANGE_PASSWORD = 4
        const val ACTION_LOGOUT = 5
        const val ACTION_STORE = 6
        const val ACTION_BUY = 7
        const val ACTION_BUY_BROWSER = 8
        const val ACTION_WATCH = 9
        const val ACTION_MESSAGE_US = 10
        const val ACTION_JOIN_GROUP = 11
        const val ACTION_DMCA = 12
        const val ACTION_PRIVACY_POLICY = 13
    }
}
