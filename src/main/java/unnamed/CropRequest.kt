package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

typealias GuidelinesMode = CropImageView.Guidelines
typealias CropShapeType = CropImageView.CropShape

/** The crop launcher's input: the crop options (the library's CropImageContractOptions). */
class CropRequest(@JvmField val options: CropImageOptions)

/** The cropper picks an image and crops it by the options; the cropped image comes back as the crop result's uri. */
class CropContract : ActivityResultContract<CropRequest, CropResult>() {
    override fun createIntent(context: Context, input: CropRequest): Intent =
        Intent(context, CropImageActivity::class.java).putExtra(CropImageActivity.EXTRA_OPTIONS, input.options)

    override fun parseResult(resultCode: Int, intent: Intent?): CropResult {
        val uri = if (resultCode == Activity.RESULT_OK) intent?.data else null
        return CropResult(uri, uri, if (uri == null) Exception("No image picked") else null, FloatArray(0), null, null, 1, 0)
    }
}
