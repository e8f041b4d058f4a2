package unnamed

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.common.images.WebImage

/** Picks the artwork the Cast notification and controls show: the media's first image. */
class CastImagePicker : ImagePicker() {
    override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? =
        mediaMetadata?.images?.firstOrNull()
}
