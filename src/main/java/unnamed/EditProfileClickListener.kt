package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import com.belvenex.base.api.model.SetUserNameRequest
import com.belvenex.base.api.model.UserUpdateProfileRequest
import com.belvenex.base.datahandling.retrofitResponseToResult
import com.belvenex.mainapp.main.editprofile.EditProfileFragment

/**
 * Opcode 0 navigates back, 1 copies the ID, and any other value submits the profile changes.
 */
class EditProfileClickListener(@JvmField val fragment: EditProfileFragment, @JvmField val opcode: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (opcode) {
			0 -> {
				// Volver atrás en el backstack de fragmentos
				fragment.mainActivity?.supportFragmentManager?.popBackStack()
			}
			1 -> {
				// obtenemos el servicio del portapapeles
				val clipboard = fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
				if (clipboard != null) {
					// definimos el clip, el objeto que se copia al portapapeles
					val clip = ClipData.newPlainText("ID", fragment.binding?.idText?.text)
					// enviamos el clip al portapapeles
					clipboard.setPrimaryClip(clip)
					// The confirmation only appears when the clipboard service was obtained.
					Toast.makeText(fragment.context, "ID Copied to Clipboard!", Toast.LENGTH_SHORT).show()
				}
			}
			else -> {
				// comprobamos si el usuario puede cambiar también email y password
				if (fragment.getUserViewModel().canEditCredentials()) {
					// nos aseguramos de que los campos no estén vacíos
					if (!fragment.binding?.usernameInput?.text.isNullOrBlank() && !fragment.binding?.passwordInput?.text.isNullOrBlank()) {
						// With no user info loaded, the stored values compare as empty strings, so
						// any non-empty input counts as a change.
						val username = fragment.getUserViewModel().userInfo.value?.username.orEmpty()
						val email = fragment.getUserViewModel().userInfo.value?.email.orEmpty()

						// A request is only sent when the username or email differs from the
						// stored values. A changed password alone sends nothing.
						if (fragment.binding?.usernameInput?.text.toString() != username || fragment.binding?.emailInput?.text.toString() != email) {
							// ponemos la barra de progreso
							fragment.mainActivity?.showProgressDialog()
							// procesamos el cambio de nombre, email y/o password
							val viewModel = fragment.editProfileViewModel.value
							val request = UserUpdateProfileRequest(fragment.binding?.usernameInput?.text.toString(),
									fragment.binding?.emailInput?.text.toString(), fragment.binding?.passwordInput?.text.toString())
							val dataSource = viewModel.repository.dataSource
							val disposable = RxHelpers.applySchedulers(dataSource.schedulers,
									dataSource.movieApi.updateUserProfile(request).retrofitResponseToResult())
									.subscribeWith(ProfileUpdateObserver(viewModel, 0))
							// Adding the subscription to the view model's disposables lets it be
							// disposed together with the view model.
							viewModel.disposables.add(disposable)
						}
					}
				} else // en otro caso solo puede cambiar el nombre (username)
				    // correspondiente
					if (!fragment.binding?.usernameInput?.text.isNullOrBlank()) {
						// obtenemos nombre actual y lo comparamos con el ahora actual
						val username = fragment.getUserViewModel().userInfo.value?.username.orEmpty()

						// The rename request is skipped when the name equals the stored one, so
						// the progress dialog is not shown.
						if (fragment.binding?.usernameInput?.text.toString() != username) {
							// ponemos la barra de progreso
							fragment.mainActivity?.showProgressDialog()
							// procesamos simplemente el cambio de nombre
							val viewModel = fragment.editProfileViewModel.value
							val request = SetUserNameRequest(fragment.binding?.usernameInput?.text.toString())
							val dataSource = viewModel.repository.dataSource
							val disposable = RxHelpers.applySchedulers(dataSource.schedulers,
									dataSource.movieApi.setUserName(request).retrofitResponseToResult())
									.subscribeWith(ProfileUpdateObserver(viewModel, 1))
							viewModel.disposables.add(disposable)
						}
					}
			}
		}
	}
}
