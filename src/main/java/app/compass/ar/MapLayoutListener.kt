/*
 * Fires on every layout pass, not only the first, so later resizes also reach the fragment.
 */
package app.compass.ar

import android.view.View
import android.view.ViewTreeObserver

/** Keeps the map fragment's mapWidth and mapHeight at the laid-out size of its view. */
class MapLayoutListener(private val fragment: MapFragment, private val view: View) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.mapWidth = view.width
        fragment.mapHeight = view.height
    }
}
