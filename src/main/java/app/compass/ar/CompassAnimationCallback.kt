/*
 * Only a finished camera move starts the compass; a cancelled move does nothing.
 */
package app.compass.ar

/** Starts the heading-following compass once the camera has flown to the user's position. */
class CompassAnimationCallback(private val fragment: MapFragment) : z6.g_2.CancelableCallback {
    override fun onFinish() {
        fragment.startCompass()
    }

    override fun onCancel() {}
}
