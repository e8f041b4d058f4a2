/*
 * Drives the home screen from two events. On scroll it shows or hides the header and tints both
 * header and overlay, darker with each 100 pixels from 400 on. On a permission result it requests
 * the notification permission again when Android 13 or later reports it denied and a rationale is
 * due. The scroll path reads the fragment's binding through safe calls, so with no binding it
 * touches no views and does not even resolve colours.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.belvenex.R
import com.belvenex.mainapp.main.home.HomeFragment

/**
 * Darkens the home header while scrolling and asks again for the notification permission.
 */
class HomeFragmentCallback(val fragment: HomeFragment) : NestedScrollView.OnScrollChangeListener, ActivityResultCallback<Any> {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // True when the vertical offset grew since the last callback; the value goes straight to
        // setVisibleIf on the header.
        val isScrollingUp = scrollY > oldScrollY
        fragment.binding?.headerLayout?.setVisibleIf(isScrollingUp)

        // Thresholds are tested from the highest down so the first match wins; scrollY 650 fails
        // 700, passes 600 and gets black_60 on both views.
        if (scrollY >= 700) {
            fragment.binding?.overlayView?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_70,
                ),
            )
            fragment.binding?.headerLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_70,
                ),
            )
        } else if (scrollY >= 600) {
            fragment.binding?.overlayView?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_60,
                ),
            )
            fragment.binding?.headerLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_60,
                ),
            )
        } else if (scrollY >= 500) {
            fragment.binding?.overlayView?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_50,
                ),
            )
            fragment.binding?.headerLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_50,
                ),
            )
        } else if (scrollY >= 400) {
            fragment.binding?.overlayView?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_40,
                ),
            )
            fragment.binding?.headerLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_40,
                ),
            )
        } else if (scrollY >= 0) {
            // Offsets 0 to 399 share black_30 on the overlay; negative offsets match no branch and
            // leave colours as they were.
            fragment.binding?.overlayView?.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_30,
                ),
            )
            // Only in this band does the header get a gradient drawable instead of a flat colour.
            fragment.binding?.headerLayout?.setBackgroundResource(R.drawable.background_gradient_black30_transparent)
        }
    }

    override fun onActivityResult(result: Any?) { @Suppress("UNCHECKED_CAST") val permissions = result as Map<String, Boolean>
        // Starts as granted so devices below Android 13, where the notification permission is not
        // requested at runtime, never re-request.
        var isNotificationPermissionGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isNotificationPermissionGranted =
                ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
        }

        // Nothing further runs when the permission is held or the device is below Android 13.
        if (!isNotificationPermissionGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // When shouldShowRequestPermissionRationale returns false, as Android does after a
                // permanent denial, the callback ends without a new request.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            fragment.permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.POST_NOTIFICATIONS,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
