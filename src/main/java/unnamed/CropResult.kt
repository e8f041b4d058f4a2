package unnamed

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class CropResult(
    val originalUri: Uri?,
    val uri: Uri?,
    val error: Exception?,
    val cropPoints: FloatArray,
    val cropRect: Rect?,
    val wholeImageRect: Rect?,
    val sampleSize: Int,
    val rotation: Int
) {

    companion object {
        /**
         * Returns a file path for the uri of the given [result], or null when it has no uri.
         *
         * If the uri's path already starts with "file://", that path is returned directly.
         * Otherwise, it copies the source content into a temporary file in the cache directory,
         * and returns its [File.getPath]. Copy errors are printed and null is returned.
         */
        @JvmStatic
        fun resolveCachedPath(result: CropResult, context: Context): String? {
            // With no uri this returns null without touching the cache.
            val uri: Uri = result.uri ?: return null

            val path = uri.path
            // If it's already a file path, return it directly
            if (path != null && path.startsWith("file://")) {
                return uri.path!!
            }

            // Determine file extension based on scheme
            val extension = when {
                // getType can return null, which ends in an empty extension.
                uri.scheme == "content" -> {
                    val mimeType = context.contentResolver.getType(uri)
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                }
                path != null -> {
                    // For other schemes, extract from the file path
                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
                }
                else -> null
            } ?: "" // default to empty string if not found

            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

            // Create a temporary file in the cache directory, a new one for each call, so an
            // earlier returned path keeps its image. With no extension the name ends in a dot.
            val tempFile = File.createTempFile("temp_file_${timeStamp}_", ".$extension", context.cacheDir)

            var output: FileOutputStream? = null
            var input: InputStream? = null
            try {
                output = FileOutputStream(tempFile)
                // A null stream skips the copy and leaves the file empty.
                input = context.contentResolver.openInputStream(uri)
                input?.copyTo(output)
                output.flush()
            } catch (e: Exception) {
                // A failed copy returns null, not the path of an empty or partly written file.
                e.printStackTrace()
                return null
            } finally {
                input?.close()
                output?.close()
            }

            return tempFile.path
        }
    }
}
