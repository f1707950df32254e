/*
 * On each accelerometer or magnetometer event, updates the matching filtered vector, writes
 * azimuth, pitch and roll into the fragment and rotates its two images; other sensor types return
 * before anything changes.
 */
package app.compass

import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.location.QiblaCompassFragment

/**
 * Low-pass filters accelerometer and magnetometer readings, then turns the dial by -azimuth and
 * the pointer by qiblaBearing - (azimuth + declination), the azimuth being magnetic.
 */
class CompassSensorListener(val fragment: QiblaCompassFragment) : SensorEventListener {
    val gravity = FloatArray(3)
    val geomagnetic = FloatArray(3)
    val alpha = 0.97f

    override fun onSensorChanged(event: SensorEvent) {
        val target = when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> gravity
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic
            else -> return
        }
        // With alpha 0.97 each reading moves the vector 3% of the way: a stored 10 and a new 20
        // give 0.97 × 10 + 0.03 × 20 = 10.3. Both arrays start at zero, so early values lag.
        for (i in 0..2) target[i] = alpha * target[i] + (1 - alpha) * event.values[i]
        val rotation = FloatArray(9)
        // getRotationMatrix returns false when the vectors give no usable matrix, for example
        // while one is still all zero, and then nothing is updated.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return
        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotation, orientation)
        // Adding 360 before the remainder moves the -180 to 180 result into 0 to 360: -90 becomes
        // 270.
        fragment.smoothedAzimuth = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f
        fragment.smoothedPitch = Math.toDegrees(orientation[1].toDouble()).toFloat()
        fragment.smoothedRoll = Math.toDegrees(orientation[2].toDouble()).toFloat()
        fragment.compassImage.rotation = -fragment.smoothedAzimuth
        val declination = GeomagneticField(fragment.latitude.toFloat(), fragment.longitude.toFloat(), 0f,
            System.currentTimeMillis()).declination
        fragment.pointerImage.rotation = fragment.qiblaBearing - (fragment.smoothedAzimuth + declination)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
