/*
 * Dispatches image taps by kind. Kind 1 replaces the Qibla fragment's LocationFetcher and runs a
 * LocationTask. Kind 2 turns AR on or off, or asks for the camera permission first. Every other
 * kind presses back.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.compass.ar.ArCompassFragment
import app.location.LocationTask
import app.location.QiblaCompassFragment
import app.prefs.LocationFetcher

/** kind 1: the Qibla compass image fetches the location again; 2: AR on/off; 3: back. */
class ImageTapListener(val kind: Int, val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // Kind 1 requires a QiblaCompassFragment and kind 2 an ArCompassFragment; a
                // mismatch throws ClassCastException.
                val qibla = fragment as QiblaCompassFragment
                // A new fetcher asks again for a fix and rereads the last known one before the
                // task runs.
                qibla.locationFetcher = LocationFetcher(qibla.requireActivity())
                LocationTask(qibla, 0).execute("")
            }
            2 -> {
                val ar = fragment as ArCompassFragment
                // qiblaSettings must already be set, or !! throws.
                val settings = ar.qiblaSettings!!
                if (settings.prefs.getBoolean("AR_IS_ON", false)) {
                    settings.setArEnabled(false)
                    ar.stopCamera()
                } else if (ar.cameraPermissionGranted) {
                    settings.setArEnabled(true)
                    ar.startCamera()
                } else {
                    // Without the camera permission, AR stays off and only the request is made.
                    ar.requestCameraPermission()
                }
            }
            else -> fragment.requireActivity().onBackPressed()
        }
    }
}
