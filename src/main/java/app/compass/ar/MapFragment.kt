/*
 * Shows a map with a line from the user's stored position to a fixed Kaaba coordinate. The camera
 * has three modes: framing the midpoint of that line (qibla), centring on the Kaaba, and a tilted
 * view at the user's position along the saved bearing (compass). Position, bearing, distance, area
 * name and the last map type all come from QiblaSettings preferences. onCreateView registers the
 * fragment with the map fragment. onMapReady stores the map, restores the map type and wires the
 * four buttons, and onMapLoaded frames the qibla view. Two MapRunnable instances are posted on a
 * main-thread Handler, and the mode flags tell updateMarkers which camera view to re-apply.
 */
package app.compass.ar

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.u_2
import app.splash.DialogClickListener
import com.google.android.gms.internal.ads.gg1
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import i2.p_2
import java.util.Collections
import kotlin.math.cos
import kotlin.math.sin
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import settings.QiblaSettings

class MapFragment : Fragment(), z6.d_2, z6.a_2 {

    lateinit var mapSelectButton: Button
    lateinit var compassButton: Button
    lateinit var centerButton: Button
    lateinit var qiblaButton: Button

    var mapController: p_2? = null
    var mapTypeNames: Array<CharSequence>? = null

    var qiblaPolyline: b7.j_2? = null
    var kaabaMarker: b7.g_2? = null
    var userMarker: b7.g_2? = null

    /**
     * Overwritten by every hasLocation call.
     */
    var currentLatLng: LatLng = LatLng(0.0, 0.0)
    val kaabaPosition = LatLng(21.422487, 39.826206)

    /**
     * At most one of qiblaMode and compassMode is true after any camera method runs, and both are
     * false while the compass is running or after moveToKaaba.
     */
    var qiblaMode = true
    var compassMode = false
    var compassActive = false
    /**
     * Set by stopCompass(true) so that onResume restarts a compass that was running when the
     * fragment paused.
     */
    var compassWasActive = false
    /**
     * Both start at 0. Until they are set, moveToQibla computes an inset of 0.
     */
    var mapWidth = 0
    var mapHeight = 0

    val handler = Handler(Looper.getMainLooper())
    /**
     * Delay before updateRunnable runs after onResume; compassIntervalMs is the delay before
     * compassRunnable runs after startCompass.
     */
    val locationDelayMs = 5000
    val compassIntervalMs = 50

    lateinit var updateRunnable: MapRunnable
    lateinit var compassRunnable: MapRunnable

    var locationHelper: QiblaSettings? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_map, container, false)
        locationHelper = activity?.let {
            QiblaSettings(it)
        }

        // Any failure here is printed and ignored, so the layout is still returned.
        try {
            val context = requireContext()
            synchronized(z6.c_2::class.java) {
                z6.c_2.q(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(MapLayoutListener(this, rootView))

        mapSelectButton = rootView.findViewById(R.id.btMapSelect)
        compassButton = rootView.findViewById(R.id.btCompass)
        centerButton = rootView.findViewById(R.id.btCenter)
        qiblaButton = rootView.findViewById(R.id.btQibla)

        val mapFragment =
            childFragmentManager.findFragmentById(R.id.google_maps) as SupportMapFragment
        z6.c_2.f("getMapAsync must be called on the main thread.")
        // Register this fragment for the map callback, now or once the map delegate exists
        val mapHolder = mapFragment.r
        val mapDelegate = mapHolder.a
        // A RemoteException is rethrown unchecked inside u_2, so a failed registration aborts
        // onCreateView; the same wrapping recurs below.
        if (mapDelegate != null) {
            try {
                val binder = mapDelegate.b
                val callback = z6.h_2(this)
                val parcel = binder.K1()
                x6.g_2.b(parcel, callback)
                binder.W3(parcel, 12)
            } catch (e: RemoteException) {
                throw u_2(e)
            }
        } else {
            mapHolder.h.add(this)
        }

        // The two runnables differ only in the integer passed (0 and 1), and are posted with
        // different delays.
        updateRunnable = MapRunnable(this, 0)
        compassRunnable = MapRunnable(this, 1)

        // The fragment's view is this MapContainer wrapping the inflated layout, not the layout
        // itself.
        return MapContainer(this@MapFragment, activity).apply {
            addView(rootView)
        }
    }

    override fun onMapReady(map: p_2) {
        mapController = map
        // Must be set before the saved selection is applied, because onMapTypeSelected matches on
        // these exact English strings. Button labels come from string resources instead.
        mapTypeNames = arrayOf("Road Map", "Satellite", "Terrain", "Hybrid")
        // The saved index must lie in 0..3 because it indexes mapTypeNames; 0 is used when nothing
        // has been saved.
        onMapTypeSelected(locationHelper!!.prefs.getInt("LAST_MAP_SELECTION", DEFAULT_MAP_TYPE))
        map.setOnMapLoadedCallback(this)
        mapSelectButton.setOnClickListener {
            AlertDialog.Builder(requireContext()).setItems(mapTypeNames, DialogClickListener(this, 1)).show()
        }
        // Toggle: a running compass is stopped with wasActive false, which shows compass_off and
        // schedules no restart. Otherwise animateToCompass moves the camera.
        compassButton.setOnClickListener { if (compassActive) stopCompass(false) else animateToCompass() }
        centerButton.setOnClickListener { moveToKaaba() }
        qiblaButton.setOnClickListener { moveToQibla() }
    }

    override fun onMapLoaded() {
        moveToQibla()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(updateRunnable)
        // wasActive true marks a running compass for restart in onResume.
        stopCompass(true)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(updateRunnable, locationDelayMs.toLong())
        if (compassWasActive) startCompass()
    }

    /**
     * Has no effect when the compass isn't running. With wasActive false the button switches to
     * compass_off; with true the label stays and compassWasActive is set.
     */
    fun stopCompass(wasActive: Boolean) {
        if (compassActive) {
            val map = mapController!!
            try {
                val delegate = map.r as a7.g_2
                delegate.W3(delegate.K1(), 8)
            } catch (e: RemoteException) {
                throw u_2(e)
            }
            handler.removeCallbacks(compassRunnable)
            if (!wasActive) {
                compassButton.text = resources.getString(R.string.compass_off)
            }
            compassActive = false
            compassWasActive = wasActive
        }
    }

    fun startCompass() {
        // Needs a non-zero location. Clearing both modes stops updateMarkers from moving the
        // camera while the compass runs.
        if (!compassActive && hasLocation()) {
            handler.postDelayed(compassRunnable, compassIntervalMs.toLong())
            compassButton.text = resources.getString(R.string.compass_on)
            compassActive = true
            compassWasActive = false
            qiblaMode = false
            compassMode = false
        }
    }

    /**
     * The label follows the English name at index i, while the value passed on follows i itself: 0
     * (Road Map) gives 1, 1 (Satellite) gives 2, 2 (Terrain) gives 3, 3 (Hybrid) gives 4. The
     * index is saved on every call.
     */
    fun onMapTypeSelected(i: Int) {
        when {
            mapTypeNames!![i] == "Road Map" -> {
                mapSelectButton.text = context?.resources?.getString(R.string.road_map)
            }

            mapTypeNames!![i] == "Hybrid" -> {
                mapSelectButton.text = context?.resources?.getString(R.string.hybrid)
            }

            mapTypeNames!![i] == "Satellite" -> {
                mapSelectButton.text = context?.resources?.getString(R.string.satellite)
            }

            mapTypeNames!![i] == "Terrain" -> {
                mapSelectButton.text = context?.resources?.getString(R.string.terrain)
            }
        }

        locationHelper!!.prefs.edit().putInt("LAST_MAP_SELECTION", i).apply()
        val map = mapController!!

        when (i) {
            1 -> map.i(2)
            2 -> map.i(3)
            3 -> map.i(4)
            else -> map.i(1)
        }
    }

    fun moveToQibla() {
        if (hasLocation()) {
            // Stopping with false resets the label, so switching to this view drops any pending
            // compass restart.
            stopCompass(false)
            qiblaMode = true
            compassMode = false

            val lat1 = locationHelper!!.latitude()
            val lon1 = locationHelper!!.longitude()

            // Midpoint between the user's position and the Kaaba
            val deltaLonRad = Math.toRadians(KAABA_LON - lon1)
            val x = Math.cos(Math.toRadians(KAABA_LAT)) * Math.cos(deltaLonRad)
            val y = Math.cos(Math.toRadians(KAABA_LAT)) * Math.sin(deltaLonRad)
            val lat1Rad = Math.toRadians(lat1)
            // For a user at 0,0 this works out to x≈0.715, y≈0.596, lat3≈11.37° and z≈19.17°,
            // giving a midpoint near 11.37, 19.17.
            val lat3 = Math.atan2(
                sin(lat1Rad) + sin(Math.toRadians(KAABA_LAT)),
                Math.sqrt((cos(lat1Rad) + x) * (cos(lat1Rad) + x) + y * y)
            )

            val z = Math.atan2(y, cos(lat1Rad) + x)

            // LatLng wraps a longitude past 180 back into -180..180.
            val lng = Math.toDegrees(Math.toRadians(lon1) + z)
            try {
                val center = LatLng(Math.toDegrees(lat3), lng)
                // Half of the stored LAST_DISTANCE is used, or 0 when none is stored.
                val bounds = createBounds(
                    center, (locationHelper!!.prefs.getFloat(
                        "LAST_DISTANCE", 0.0f
                    ) / 2.0f).toDouble()
                )
                // The integer passed with the bounds is an eighth of the smaller map side. For a
                // 1000x800 map, delta is 600 and the value is (800-600)/2 = 100.
                val delta = 0.75f * Math.min(mapHeight, mapWidth).toFloat()
                mapController!!.b(
                    h4.j_2.A(
                        bounds, ((Math.min(
                            mapHeight, mapWidth
                        ) - delta) / 2f).toInt()
                    )
                )
            } catch (e: Exception) {
                // Any failure while building or applying the bounds is only printed.
                e.printStackTrace()
            }
        } else {
            // With no location, the view falls back to the Kaaba.
            moveToKaaba()
        }
    }

    fun moveToKaaba() {
        stopCompass(false)
        qiblaMode = false
        compassMode = false
        // CameraPosition is target, zoom 15.5, tilt 0, bearing 0; clearing both modes keeps
        // updateMarkers from moving the camera away afterwards.
        mapController!!.b(
            h4.j_2.z(
                CameraPosition(
                    LatLng(KAABA_LAT, KAABA_LON), 15.5f, 0.0f, 0.0f
                )
            )
        )
    }

    fun animateToCompass() {
        if (hasLocation()) {
            // Stopping with true keeps the compass_on label and marks a running compass for
            // restart instead of switching it off.
            stopCompass(true)
            qiblaMode = false
            compassMode = true
            val map = mapController!!
            val userLatLng = LatLng(locationHelper!!.latitude(), locationHelper!!.longitude())

            // Float read from the map delegate (transaction 2), used as the zoom level
            val zoomLevel = try {
                val delegate = mapController!!.r as a7.g_2
                val parcel = delegate.V(delegate.K1(), 2)
                val level = parcel.readFloat()
                parcel.recycle()
                level
            } catch (e: RemoteException) {
                throw u_2(e)
            }

            // Tilt derived from the same value
            val tilt = try {
                val delegate = mapController!!.r as a7.g_2
                val parcel = delegate.V(delegate.K1(), 2)
                val level = parcel.readFloat()
                parcel.recycle()
                // Piecewise linear and continuous: above 15.5 gives 67.5, 14 to 15.5 maps to 45 to
                // 67.5, 10 to 14 maps to 30 to 45, and below 10 gives 30. For example, level 15
                // gives a fraction of 2/3 and a tilt of 60, and level 12 gives 37.5.
                if (level > 15.5f) {
                    67.5f
                } else if (level >= 14.0f) {
                    val fraction = (level - 14.0f) / 1.5f
                    45f + (fraction * 22.5f)
                } else if (level >= 10.0f) {
                    val fraction = (level - 10.0f) / 4.0f
                    30f + (fraction * 15f)
                } else {
                    30f
                }
            } catch (e: RemoteException) {
                throw u_2(e)
            }

            // Unlike CompassFragment, the saved bearing is used without any declination
            // correction; it is 0 when nothing is saved.
            val bearing = locationHelper!!.prefs.getFloat("LAST_BEARING", 0.0f)

            val cameraUpdate = h4.j_2.z(
                CameraPosition(userLatLng, zoomLevel, tilt, bearing)
            )
            val callback = CompassAnimationCallback(this)

            // Animate the camera with the callback (transaction 6)
            try {
                val delegate = map.r as a7.g_2
                val update = cameraUpdate.s as p6.a_2
                val callbackWrapper = z6.g_2(callback)
                val parcel = delegate.K1()
                x6.g_2.b(parcel, update)
                x6.g_2.b(parcel, callbackWrapper)
                delegate.W3(parcel, 6)
            } catch (e: RemoteException) {
                throw u_2(e)
            }
        }
    }

    fun hasLocation(): Boolean {
        currentLatLng = LatLng(locationHelper!!.latitude(), locationHelper!!.longitude())
        return currentLatLng.r != 0.0 || currentLatLng.s != 0.0
    }

    fun updateMarkers() {
        var cleared = false

        // Remove the previous marker and polyline
        val marker = userMarker
        if (marker != null) {
            try {
                val delegate = marker.a as x6.a_2
                delegate.W3(delegate.K1(), 1)
            } catch (e: RemoteException) {
                throw u_2(e)
            }
        }
        val polyline = qiblaPolyline
        if (polyline != null) {
            try {
                val delegate = polyline.a as x6.d_2
                delegate.W3(delegate.K1(), 1)
            } catch (e: RemoteException) {
                throw u_2(e)
            }
        }

        val map = mapController
        if (hasLocation() && map != null) {
            try {
                val markerOptions = b7.h_2()
                val position = currentLatLng
                if (position == null) {
                    throw IllegalArgumentException("latlng cannot be null - a position is required.")
                }
                markerOptions.r = position
                // Falls back to the literal "Unknown" when no sub-admin area is stored.
                markerOptions.s = locationHelper!!.prefs.getString("LAST_SUB_ADMIN_AREA", "Unknown")
                markerOptions.u = n4_2.s(R.drawable.user_standing)
                markerOptions.v = 0.5f
                markerOptions.w = 0.5f
                userMarker = map.a(markerOptions)
            } catch (e: g6.d_2) {
                Log.d("tag", "ApiException")
            }

            val polylineOptions = b7.k_2()
            // The line has exactly two points, the current position then the fixed Kaaba
            // coordinate.
            Collections.addAll(polylineOptions.r, currentLatLng, kaabaPosition)
            polylineOptions.s = 5.0f
            polylineOptions.w = true
            polylineOptions.t = Color.GREEN

            // Add the polyline through the map delegate (transaction 9)
            qiblaPolyline = try {
                val delegate = map.r as a7.g_2
                val parcel = delegate.K1()
                x6.g_2.a(parcel, polylineOptions)
                val reply = delegate.V(parcel, 9)
                val binder = reply.readStrongBinder()
                // queryLocalInterface returns the object directly when the binder lives in this
                // process. Otherwise it is wrapped in x6.d_2, and a null binder gives a b7.j_2
                // holding null.
                val polylineDelegate: x6.f_2? = if (binder == null) {
                    null
                } else {
                    val localInterface =
                        binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate")
                    if (localInterface is x6.f_2) localInterface else x6.d_2(binder)
                }
                // The reply is recycled only after the binder has been read from it.
                reply.recycle()
                b7.j_2(polylineDelegate)
            } catch (e: RemoteException) {
                throw u_2(e)
            }

            cleared = true
        }

        // The camera is re-applied only when new overlays were added. With no location or no map,
        // the method returns after the removal calls.
        if (!cleared) return
        // qiblaMode takes priority over compassMode; when both are false, the camera is left as it
        // is.
        if (qiblaMode) {
            moveToQibla()
        } else if (compassMode) {
            animateToCompass()
        }
    }

    companion object {
        const val DEFAULT_MAP_TYPE = 0

        /**
         * Collects four points at 0, 90, 180 and 270 degrees from the centre, all with the same
         * distance. The bounds are then built from the builder's a/c and b/d values, after the
         * check labelled "no included points" on builder.c being NaN.
         */
        fun createBounds(center: LatLng, distance: Double): LatLngBounds {
            val builder = b7.f_2()
            builder.a(gg1.a(center, distance, 0.0))
            builder.a(gg1.a(center, distance, 90.0))
            builder.a(gg1.a(center, distance, 180.0))
            builder.a(gg1.a(center, distance, 270.0))
            z6.c_2.l("no included points", !builder.c.isNaN())
            return LatLngBounds(LatLng(builder.a, builder.c), LatLng(builder.b, builder.d))
        }

        /**
         * The same point as kaabaPosition; the two must be changed together.
         */
        private const val KAABA_LAT = 21.422487
        private const val KAABA_LON = 39.826206
    }

}
