/*
 * Wraps the private "qibla_settings" preferences file for saved compass values. The companion
 * holds process-wide sensor state (one rotation matrix, one orientation array and one geomagnetic
 * field) shared by every instance.
 */
package settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.hardware.GeomagneticField
import android.location.Location

/**
 * The AR compass's saved values (last fix, bearing, distance, AR switch) and the sensor state the
 * GL thread and the map read.
 */
class QiblaSettings(activity: Activity) {
    @JvmField
    val prefs: SharedPreferences = activity.getSharedPreferences("qibla_settings", Context.MODE_PRIVATE)

    fun setRotationMatrix(matrix: FloatArray) {
        // Copies into the shared array in place, so any code holding its reference sees the new
        // values; matrix needs at least 16 entries.
        System.arraycopy(matrix, 0, rotationMatrix, 0, 16)
    }

    fun setOrientation(values: FloatArray) {
        System.arraycopy(values, 0, orientation, 0, 3)
    }

    fun setArEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("AR_IS_ON", enabled).apply()
    }

    /**
     * Coordinates are stored as the raw long bits of the double; when nothing was saved, bits 0
     * read back as 0.0.
     */
    fun latitude(): Double = Double.fromBits(prefs.getLong("LAST_LATITUDE", 0))

    fun longitude(): Double = Double.fromBits(prefs.getLong("LAST_LONGITUDE", 0))

    companion object {
        @JvmField
        @Volatile
        var geomagneticField: GeomagneticField? = null

        @JvmField
        val rotationMatrix = FloatArray(16)

        /** Azimuth, pitch and roll in radians. */
        @JvmField
        val orientation = FloatArray(3)

        @JvmField
        val kaabaLocation = Location("kaaba").apply {
            latitude = 21.422487
            longitude = 39.826206
        }
    }
}
