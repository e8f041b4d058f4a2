/*
 * Handles clicks on the store screen, with mode choosing the action: mode 0 pops the back stack,
 * any other mode compares the avatar change price with the fragment's coins and either shows a
 * not-enough-coins toast or opens an oval cropper with guidelines off.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.canhub.cropper.CropImageOptions
import com.belvenex.R
import com.belvenex.base.api.model.ShopAvatarData
import com.belvenex.mainapp.main.store.StoreFragment

class StoreClickHandler(val fragment: StoreFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.hostActivity?.supportFragmentManager?.popBackStack()
            }

            else -> {
                val avatar = fragment.viewModel().avatarLiveData.value as ShopAvatarData?
                val changeCost = avatar?.changePrice ?: 500
                // The price falls back to 500 when no avatar or price is loaded, so 400 coins then
                // gets the toast.
                if (fragment.coins < changeCost) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.error_not_enough_coin),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    val options = CropRequest(
                        CropImageOptions(
                            guidelines = GuidelinesMode.OFF,
                            cropShape = CropShapeType.OVAL,
                        ),
                    )
                    fragment.cropImageLauncher.launch(options)
                }
            }
        }
    }
}
