package com.belvenex.mainapp.cast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/** The Cast framework's full-screen remote controls for the media playing on the receiver. */
class ExpandedControlsActivity : ExpandedControllerActivity()
