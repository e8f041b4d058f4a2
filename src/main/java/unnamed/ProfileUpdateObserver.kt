package unnamed

import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.UserInfo
import com.belvenex.base.datahandling.ResultObserver

/** Edit profile's answers: kind 0 the name/e-mail/password update, kind 1 the new name (the user comes back). */
class ProfileUpdateObserver(private val viewModel: EditProfileViewModel, private val kind: Int) : ResultObserver() {
    override fun onSuccess(data: Any) {
        when (kind) {
            0 -> viewModel.profileUpdated.postValue(data)
            else -> {
                viewModel.userInfo.postValue(data as UserInfo)
                viewModel.profileUpdated.postValue(data)
            }
        }
    }

    override fun onError(error: Error) = viewModel.error.postValue(error)
}
