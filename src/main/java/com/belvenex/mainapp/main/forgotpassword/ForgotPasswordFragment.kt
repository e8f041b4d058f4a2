/*
 * Takes an e-mail address so a password-reset mail can be sent, and reports the outcome. The back
 * and send buttons use ForgotPasswordClickListener modes 0 and 1. The result and error streams of
 * the ChangePasswordViewModel each close the activity's progress dialog and show a toast. A result
 * shows a fixed confirmation; an error shows the Error's message.
 */
package com.belvenex.mainapp.main.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.belvenex.R
import com.belvenex.base.api.model.Error
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChangePasswordViewModel
import unnamed.ForgotPasswordClickListener
import unnamed.FragmentForgotPasswordBinding
import unnamed.LiveDataObserver

/** Forgot password: an e-mail address gets a reset mail. */
class ForgotPasswordFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentForgotPasswordBinding? = null
    /**
     * A Koin view model scoped to this fragment, created on its first access.
     */
    val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding?.btnSend?.setOnClickListener(ForgotPasswordClickListener(this, 1))
        // A reply or an error ends the wait that the send button started and is shown.
        viewModel.result.observe(viewLifecycleOwner, LiveDataObserver(0) {
            mainActivity?.dismissProgressDialog()
            // The content of the result is not read; any value shows the same message.
            Toast.makeText(requireContext(), getString(R.string.reset_mail_sent), Toast.LENGTH_SHORT).show()
        })
        viewModel.error.observe(viewLifecycleOwner, LiveDataObserver(0) {
            mainActivity?.dismissProgressDialog()
            // The value is cast to Error, so any other type would throw ClassCastException.
            Toast.makeText(requireContext(), (it as Error).message, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view; later accesses through `?.` are skipped.
        binding = null
    }

    companion object {
        val TAG: String = ForgotPasswordFragment::class.java.name
    }
}
