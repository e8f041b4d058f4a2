/*
 * Click handler for the forgot-password screen that either pops the fragment back stack or, when
 * the email field holds non-blank text, shows a progress dialog and passes the email to the view
 * model.
 */
package unnamed

import android.view.View
import com.belvenex.mainapp.main.forgotpassword.ForgotPasswordFragment

// action 0 goes back, any other value submits the reset request
class ForgotPasswordClickListener(private val fragment: ForgotPasswordFragment,
                                  private val action:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when (action){
            0 -> {
                fragment.mainActivity?.supportFragmentManager?.popBackStack()
            }

            else -> {
                // Blank or missing input returns silently, with no dialog and no request.
                if (fragment.binding?.emailEditText?.text.isNullOrBlank()){
                    return
                }
                else{
                    fragment.mainActivity?.showProgressDialog()
                    fragment.viewModel.forgotPassword(
                        fragment.binding?.emailEditText?.text.toString())
                }
            }
        }
    }
}
