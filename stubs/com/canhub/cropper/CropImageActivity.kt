// Stand-in for the image cropper's activity (com.canhub.cropper, served as
// com.vanniktech:android-image-cropper, which needs AndroidX newer than this build links), with no
// crop window (so no guidelines): it asks the picker for an image, cuts it to its centred square
// (outside the oval made transparent when the options' shape is OVAL), writes that as a PNG to the
// cache and hands the file's uri back as its result.
package com.canhub.cropper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

class CropImageActivity : ComponentActivity() {
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { picked ->
        val options = intent.getSerializableExtra(EXTRA_OPTIONS) as? CropImageOptions ?: CropImageOptions()
        val cropped = picked?.let { runCatching { crop(it, options) }.getOrNull() }
        setResult(if (cropped == null) RESULT_CANCELED else RESULT_OK, cropped?.let { Intent().setData(it) })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) picker.launch("image/*")
    }

    /** The picked image's centred square in the cache; null when the pick is no image. */
    private fun crop(picked: Uri, options: CropImageOptions): Uri? {
        val image = contentResolver.openInputStream(picked)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val side = minOf(image.width, image.height)
        val pixels = IntArray(side * side)
        image.getPixels(pixels, 0, side, (image.width - side) / 2, (image.height - side) / 2, side, side)
        if (options.cropShape == CropImageView.CropShape.OVAL) {
            val r = side / 2f
            for (i in pixels.indices) {
                val dx = i % side + 0.5f - r
                val dy = i / side + 0.5f - r
                if (dx * dx + dy * dy > r * r) pixels[i] = Color.TRANSPARENT
            }
        }
        val file = File(cacheDir, "cropped.png")
        file.outputStream().use { Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    companion object {
        const val EXTRA_OPTIONS = "crop_image_options"
    }
}
