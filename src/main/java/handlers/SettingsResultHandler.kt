/*
 * Once the settings check passes, starts location updates with the fragment's request and
 * callback, delivered on the main thread.
 */
package handlers

import android.os.Looper
import app.compass.ar.ArCompassFragment

/** Runs when the location settings check passed: starts the AR screen's location updates. */
class SettingsResultHandler(private val kind: Int, private val fragment: ArCompassFragment) : (Any?) -> Unit {
    override fun invoke(settingsResponse: Any?) {
        // The client, the request and the callback must all be set first, or !! throws.
        fragment.fusedLocationProviderClient!!.requestLocationUpdates(
            fragment.locationRequest!!, fragment.locationCallback!!, Looper.getMainLooper()
        )
    }
}
