/*
 * Each round spends one unit of compassCounter, and every view change goes through the fragment's
 * handler, so this thread never touches views itself. The loop ends when the counter reaches zero
 * or the fragment has no activity, and raising compassCounter while the loop runs extends it.
 */
package app.compass.ar

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

/**
 * The AR screen's accuracy display thread: about five times a second, for compassCounter rounds,
 * shows the worse of the two sensor accuracies (0 unreliable .. 3 high) on the bar and as text.
 * An interrupt from onAccuracyChanged cuts the wait short.
 */
class CompassRunnable(private val fragment: ArCompassFragment, private val kind: Int) : Runnable {
    override fun run() {
        while (fragment.compassCounter > 0 && fragment.activity != null) {
            fragment.compassCounter--
            val sensorAccuracy = minOf(fragment.lastAccelerometerAccuracy, fragment.lastMagnetometerAccuracy)
            // 100 means a sensor has not reported yet; the last saved accuracy stands in for it.
            val accuracy = if (sensorAccuracy == 100) {
                fragment.qiblaSettings?.prefs?.getInt("LAST_ACCURACY", 0) ?: 0
            } else sensorAccuracy
            fragment.handler!!.post {
                // If the fragment has no context when the post runs, the update is skipped and
                // updateCount is not raised.
                val labels = fragment.context?.resources?.getStringArray(R.array.compass_accuracy) ?: return@post
                fragment.updateCount++
                fragment.progressBar!!.progress = (accuracy.coerceIn(0, 3) + 1) * 45
                fragment.accuracyInfoView!!.text = labels[accuracy.coerceIn(0, 3)]
            }
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                // A new accuracy arrived: show it at once.
            }
        }
    }
}
