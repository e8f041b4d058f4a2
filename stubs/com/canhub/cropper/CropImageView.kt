// Stand-in for the image-cropper library's view types (com.canhub.cropper): the option enums the
// app names, nothing else.
package com.canhub.cropper

object CropImageView {
    enum class Guidelines { OFF, ON_TOUCH, ON }
    enum class CropShape { RECTANGLE, OVAL }
}
