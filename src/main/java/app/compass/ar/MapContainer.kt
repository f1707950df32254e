package app.compass.ar

import android.content.Context
import android.widget.FrameLayout

/** The map fragment's root view, holding the inflated map layout. */
class MapContainer(val fragment: MapFragment, context: Context?) : FrameLayout(context!!)
