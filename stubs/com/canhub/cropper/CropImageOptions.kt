// Stand-in for the image-cropper library's options (com.canhub.cropper, served as
// com.vanniktech:android-image-cropper, which needs AndroidX newer than this build links):
// only the members the app calls, the crop guidelines and the crop shape, handed to CropImageActivity.
package com.canhub.cropper

class CropImageOptions(
    @JvmField var guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON,
    @JvmField var cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE,
) : java.io.Serializable
