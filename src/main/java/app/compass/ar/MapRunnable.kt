/*
 * Each run reposts itself on the fragment's handler after its own delay, so both kinds repeat
 * until removed from that handler; kind 0 returns before any map access.
 */
package app.compass.ar

import com.google.android.gms.maps.model.CameraPosition
import settings.QiblaSettings

/**
 * The map's timers. Kind 0 refreshes the user marker and the line to the Kaaba every
 * locationDelayMs; kind 1 turns the camera to the device heading every compassIntervalMs.
 */
class MapRunnable(private val fragment: MapFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            fragment.updateMarkers()
            fragment.handler.postDelayed(this, fragment.locationDelayMs.toLong())
            return
        }
        val map = fragment.mapController!!
        val camera = map.getCameraPosition()
        // The azimuth is magnetic; the declination turns it to true north, as the map is drawn.
        val heading = Math.toDegrees(QiblaSettings.orientation[0].toDouble()).toFloat() +
            (QiblaSettings.geomagneticField?.declination ?: 0f)
        // Only the bearing changes: target, zoom and tilt are copied from the current camera.
        map.b(h4.j_2.z(CameraPosition(camera.target, camera.zoom, camera.tilt, heading)))
        fragment.handler.postDelayed(this, fragment.compassIntervalMs.toLong())
    }
}
