/*
 * Shows one form that either logs the user in or registers a new account, chosen by the fragment's
 * arguments, and passes the request to the activity's shared movie view model. Submitting shows
 * the activity's progress dialog, and two view-model LiveData end it. A success pops this screen
 * off the back stack, and an error shows its message as a toast. Both LiveData are reset before
 * they are observed, because LiveData hands its current value to a new observer, so an answer left
 * from an earlier visit would otherwise close or alert the new screen at once.
 */
package com.belvenex.mainapp.main.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.belvenex.R
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.LoginRequest
import com.belvenex.base.api.model.RegisterRequest
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.DismissClickListener
import unnamed.FragmentLoginBinding
import unnamed.setGone

/** Login or register, by the "login_type" argument ("type_register" registers, else log in). */
class LoginFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentLoginBinding? = null
    /**
     * Read on each access, so it follows the current arguments. Any value other than
     * "type_register", including having no arguments at all, means log in.
     */
    val isRegister: Boolean get() = arguments?.getString("login_type") == "type_register"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires MainActivity as the host; with any other host it throws here.
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        val label = getString(if (isRegister) R.string.register_label else R.string.login_label)
        binding?.tvTitle?.text = label
        binding?.btnSubmit?.text = label
        // The email field's gone flag is set for login and cleared for registration, because only
        // the register request reads it.
        binding?.emailInput?.setGone(!isRegister)
        binding?.btnSubmit?.setOnClickListener { submit() }
        // Without the activity's view model no observers are attached, and submit returns early
        // for the same reason.
        val viewModel = mainActivity?.movieViewModel ?: return
        // A login or register answer: the user is kept (MainResultObserver) and the screen closes.
        viewModel.loginSuccessLiveData.value = false
        viewModel.loginSuccessLiveData.observe(viewLifecycleOwner) { loggedIn ->
            if (loggedIn == true) {
                mainActivity?.dismissProgressDialog()
                parentFragmentManager.popBackStack()
            }
        }
        // Cleared to null before observing so an error from an earlier attempt is not shown again
        // when the view is rebuilt. Only Error values reach the toast.
        viewModel.loginErrorLiveData.value = null
        viewModel.loginErrorLiveData.observe(viewLifecycleOwner) { error ->
            if (error is Error) {
                mainActivity?.dismissProgressDialog()
                Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Sends the form; a blank name or password sends nothing. */
    fun submit() {
        val username = binding?.usernameInput?.text?.toString().orEmpty()
        val password = binding?.passwordInput?.text?.toString().orEmpty()
        // Both checks use isBlank, so whitespace-only input counts as empty. The email is never
        // checked.
        if (username.isBlank() || password.isBlank()) return
        val viewModel = mainActivity?.movieViewModel ?: return
        // This progress dialog is dismissed only by the success or error observers set in
        // onViewCreated.
        mainActivity?.showProgressDialog()
        if (isRegister) viewModel.register(RegisterRequest(username, binding?.emailInput?.text?.toString(), password))
        else viewModel.login(LoginRequest(username, password))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held; every binding access above is
        // null-aware, so this works.
        binding = null
    }

    companion object {
        val TAG: String = LoginFragment::class.java.name
    }
}
