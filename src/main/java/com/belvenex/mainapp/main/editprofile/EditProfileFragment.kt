/*
 * Shows the user's ID, name and e-mail in an edit form and reports how a profile save turns out.
 * The back button, the ID text and the save button all use EditProfileClickListener, told apart by
 * modes 0, 1 and 2. The form is filled from the UserViewModel's userInfo. When that is empty it is
 * first seeded from the user the activity's MovieViewModel already loaded. A profile update or an
 * error closes the activity's progress dialog and shows a toast. An update also makes the
 * MovieViewModel reload the user.
 */
package com.belvenex.mainapp.main.editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppUtils
import unnamed.EditProfileClickListener
import unnamed.EditProfileViewModel
import unnamed.FragmentEditProfileBinding
import unnamed.UserViewModel
import android.widget.Toast
import com.belvenex.R
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.UserInfo
import unnamed.LiveDataObserver

/** Edit profile: the user's ID (copied on tap), name, e-mail and password. */
class EditProfileFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentEditProfileBinding? = null
    /**
     * Koin's lazy delegate is kept as a Lazy object rather than used with `by`; getUserViewModel
     * reads `.value`, which creates the view model on its first call.
     */
    val editProfileViewModel: Lazy<EditProfileViewModel> = viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener(EditProfileClickListener(this, 0))
        binding?.idText?.setOnClickListener(EditProfileClickListener(this, 1))
        binding?.btnSave?.setOnClickListener(EditProfileClickListener(this, 2))
        // The user the main screen loaded is the one edited here.
        val userInfo = getUserViewModel().userInfo
        // The seed is only used when the view model holds no user, so one it already has is not
        // overwritten; a value that is not a UserInfo casts to null and leaves it empty.
        if (userInfo.value == null) userInfo.value = mainActivity?.movieViewModel?.userInfoLiveData?.value as? UserInfo
        getUserViewModel().profileUpdated.observe(viewLifecycleOwner, LiveDataObserver(0) {
            mainActivity?.dismissProgressDialog()
            // Reloading the user refreshes the main screen's copy, which is what this screen seeds
            // from the next time it opens.
            mainActivity?.movieViewModel?.loadUserInfo(AppUtils.getDeviceInfo(requireContext()))
            Toast.makeText(requireContext(), getString(R.string.profile_saved), Toast.LENGTH_SHORT).show()
        })
        getUserViewModel().error.observe(viewLifecycleOwner, LiveDataObserver(0) {
            mainActivity?.dismissProgressDialog()
            // The value is cast to Error, so any other type posted here would throw
            // ClassCastException.
            Toast.makeText(requireContext(), (it as Error).message, Toast.LENGTH_SHORT).show()
        })
        // The fields are only filled when a user is known; a null userId shows as empty ID text.
        getUserViewModel().userInfo.value?.let { user ->
            binding?.idText?.text = (user.userId ?: "").toString()
            binding?.usernameInput?.setText(user.username)
            binding?.emailInput?.setText(user.email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here; every later access goes
        // through `?.` and is skipped.
        binding = null
    }

    fun getUserViewModel(): UserViewModel = editProfileViewModel.value

    companion object {
        val TAG: String = EditProfileFragment::class.java.name
    }
}
