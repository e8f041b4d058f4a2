/*
 * Sends a password change to ChangePasswordViewModel. Save reads both fields and, when both hold
 * text, shows the activity's progress dialog before calling changePassword. The result and error
 * LiveData each dismiss that dialog and show a toast, a fixed string on success and the server's
 * message on failure. The bottom navigation is hidden when the view is created.
 */
package com.belvenex.mainapp.main.changepassword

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
import unnamed.DismissClickListener
import unnamed.FragmentChangePasswordBinding
import unnamed.LiveDataObserver

/** Change password: the current and the new one; a blank field sends nothing. */
class ChangePasswordFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentChangePasswordBinding? = null
    val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A hard cast: hosting this fragment in any other activity throws ClassCastException here.
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        binding?.btnSave?.setOnClickListener {
            val old = binding?.oldPasswordInput?.text?.toString().orEmpty()
            val new = binding?.newPasswordInput?.text?.toString().orEmpty()
            // isNotBlank rejects whitespace-only input such as "   ". Text that passes is sent
            // untrimmed, so " abc " goes out with its spaces.
            if (old.isNotBlank() && new.isNotBlank()) {
                mainActivity?.showProgressDialog()
                viewModel.changePassword(old, new)
            }
        }
        // The progress dialog is dismissed before the toast in both observers, so either outcome
        // ends the wait shown at save.
        viewModel.result.observe(viewLifecycleOwner, LiveDataObserver(0) {
            mainActivity?.dismissProgressDialog()
            Toast.makeText(requireContext(), getString(R.string.password_changed), Toast.LENGTH_SHORT).show()
        })
        viewModel.error.observe(viewLifecycleOwner, LiveDataObserver(0) {
            mainActivity?.dismissProgressDialog()
            // The error value is cast to Error, so a value of any other type throws
            // ClassCastException.
            Toast.makeText(requireContext(), (it as Error).message, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners read the fields through `binding?`, so a late click after this point reads
        // empty strings and sends nothing.
        binding = null
    }

    companion object {
        val TAG: String = ChangePasswordFragment::class.java.name
    }
}
