/*
 * Shows a Qibla compass screen: it gets a location, works out the great-circle distance and
 * initial bearing to the Kaaba, and writes both into text views. The fragment passes itself to
 * CompassSensorListener as its callback, registers that listener for accelerometer and
 * magnetometer events in onResume and unregisters it in onPause. The location is read from
 * AppPreferences when its IsValueSet flag is true, requested through LocationTask when it is not,
 * or taken from a result delivered to onActivityResult. The saved-preferences and activity-result
 * paths set latitude, longitude and cityName and then call computeQiblaBearing. The chosen dial
 * style is kept in QiblaPrefs and decides which compass and pointer drawables showDial loads.
 */
package app.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.compass.CompassCallback
import app.compass.CompassSensorListener
import app.prefs.AppPreferences
import app.prefs.LocationFetcher
import app.prefs.QiblaPrefs
import app.settings.AppSettings
import app.ui.ImageTapListener
import java.math.BigDecimal
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

class QiblaCompassFragment : Fragment(), CompassCallback, View.OnClickListener {
    lateinit var locationFetcher: LocationFetcher
    var cityName: String? = null
    /**
     * Last bearing to the Kaaba in degrees, as returned by computeQiblaBearing; it keeps its
     * earlier value when that call throws.
     */
    var qiblaBearing = 0f
    lateinit var compassListener: CompassSensorListener
    lateinit var sensorManager: SensorManager
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    /**
     * False until the first onResume finishes, so the onResume that follows onCreateView does not
     * load the location that onCreateView has just loaded.
     */
    var resumed = false
    var pendingUpdate = false
    lateinit var cityStore: AppPreferences
    lateinit var settingsStore: QiblaPrefs
    lateinit var displayState: AppSettings
    lateinit var frame1Layout: LinearLayout
    lateinit var frame2Layout: LinearLayout
    lateinit var frame3Layout: LinearLayout
    lateinit var frame4Layout: LinearLayout
    lateinit var frame1Image: ImageView
    lateinit var frame2Image: ImageView
    lateinit var frame3Image: ImageView
    lateinit var frame4Image: ImageView
    /**
     * Selected dial style, from 1 to 4, matching the frame tags and the drawable name suffixes.
     */
    var dialIndex = 0
    var smoothedAzimuth = 0f
    var smoothedPitch = 0f
    var smoothedRoll = 0f
    /**
     * Set to true only when both coordinates pass the no-location check; showDial shows a blank
     * pointer while it is false.
     */
    var hasLocation = false
    lateinit var rootView: View
    lateinit var cityText: TextView
    lateinit var distanceText: TextView
    lateinit var degreeText: TextView
    lateinit var fadeInAnimation: Animation
    var sensorMissing = false
    lateinit var compassImage: ImageView
    lateinit var imageLayout: RelativeLayout
    lateinit var pointerImage: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_qibla, container, false)

        cityStore = AppPreferences(requireActivity())
        displayState = AppSettings()

        frame1Layout = rootView.findViewById(R.id.frame_1_layout)
        frame2Layout = rootView.findViewById(R.id.frame_2_layout)
        frame3Layout = rootView.findViewById(R.id.frame_3_layout)
        frame4Layout = rootView.findViewById(R.id.frame_4_layout)
        frame1Image = rootView.findViewById(R.id.tv_frame1)
        frame2Image = rootView.findViewById(R.id.tv_frame2)
        frame3Image = rootView.findViewById(R.id.tv_frame3)
        frame4Image = rootView.findViewById(R.id.tv_frame4)

        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        frame1Layout.setOnClickListener(this)
        frame2Layout.setOnClickListener(this)
        frame3Layout.setOnClickListener(this)
        frame4Layout.setOnClickListener(this)
        cityText = rootView.findViewById(R.id.tv_city)
        degreeText = rootView.findViewById(R.id.tv_Degree)
        distanceText = rootView.findViewById(R.id.tv_Distance)

        cityText.startAnimation(fadeInAnimation)
        distanceText.startAnimation(fadeInAnimation)
        degreeText.startAnimation(fadeInAnimation)

        degreeText.visibility = View.VISIBLE
        distanceText.visibility = View.VISIBLE
        cityText.visibility = View.VISIBLE
        cityText.typeface = displayState.typeface
        degreeText.typeface = displayState.typeface
        distanceText.typeface = displayState.typeface

        compassImage = rootView.findViewById(R.id.imageViewCompass)
        pointerImage = rootView.findViewById(R.id.imageViewPointer)
        imageLayout = rootView.findViewById(R.id.image_layout)

        compassImage.isDrawingCacheEnabled = true
        pointerImage.isDrawingCacheEnabled = true
        imageLayout.isDrawingCacheEnabled = true

        settingsStore = QiblaPrefs(requireActivity())
        compassListener = CompassSensorListener(this)
        // getDefaultSensor returns null on devices without that sensor; onResume checks both
        // fields before registering.
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        compassImage.setOnClickListener(ImageTapListener(1, this))

        if (cityStore.preferences.getBoolean("IsValueSet", false)) {
            val fields = cityStore.readValues()
            cityName = fields["CityName"] as String?
            latitude = (fields["Latitude"] as String).toDouble()
            longitude = (fields["Longitude"] as String).toDouble()
            // 0.0 and -2.0 are treated as no location
            if (latitude != 0.0 && latitude != -2.0 && longitude != 0.0 &&
                    longitude != -2.0) {
                hasLocation = true
            }
            try {
                // Fragment.resources throws IllegalStateException when the fragment is not
                // attached; catching it leaves qiblaBearing and the texts as they were.
                qiblaBearing = computeQiblaBearing()
            } catch (ignored: IllegalStateException) {
            }
            cityText.text = cityName
        } else {
            // locationFetcher is initialised only on this branch, so it stays uninitialised when a
            // saved city exists.
            locationFetcher = LocationFetcher(requireActivity())
            LocationTask(this, 0).execute("")
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Stops sensor events while the screen is not in front; onResume registers the listener
        // again.
        sensorManager.unregisterListener(compassListener)
    }

    override fun onResume() {
        super.onResume()
        cityText.startAnimation(fadeInAnimation)
        distanceText.startAnimation(fadeInAnimation)
        degreeText.startAnimation(fadeInAnimation)

        // Falls back to dial 1 when no dial has been saved.
        dialIndex = settingsStore.preferences.getInt("DialValue", 1)
        showDial(dialIndex)

        // Any missing sensor shows a toast and a blank pointer; the listener is registered only
        // when both sensors exist.
        if (accelerometer == null && magnetometer == null) {
            showToast(requireActivity().resources.getString(R.string.toast_no_sensor))
            sensorMissing = true
            pointerImage.setImageResource(R.drawable.blank_pin)
        } else if (accelerometer == null) {
            showToast(requireActivity().resources.getString(R.string.toast_no_accelerometer))
            sensorMissing = true
            pointerImage.setImageResource(R.drawable.blank_pin)
        } else if (magnetometer != null) {
            // Removes earlier registrations before both sensors are registered on the same
            // listener, which then receives both event streams.
            sensorManager.unregisterListener(compassListener)
            sensorManager.registerListener(compassListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
            sensorManager.registerListener(compassListener, magnetometer, SensorManager.SENSOR_DELAY_GAME)
        } else {
            showToast(requireActivity().resources.getString(R.string.toast_no_magnetometer))
            sensorMissing = true
            pointerImage.setImageResource(R.drawable.blank_pin)
        }

        // Reloads the location on later resumes, so a city saved elsewhere while the fragment was
        // paused is picked up.
        if (resumed) {
            cityStore = AppPreferences(requireActivity())
            if (cityStore.preferences.getBoolean("IsValueSet", false)) {
                val fields = cityStore.readValues()
                cityName = fields["CityName"] as String?
                latitude = (fields["Latitude"] as String).toDouble()
                longitude = (fields["Longitude"] as String).toDouble()
                if (latitude != 0.0 && latitude != -2.0 && longitude != 0.0 &&
                        longitude != -2.0) {
                    hasLocation = true
                }
                try {
                    qiblaBearing = computeQiblaBearing()
                } catch (ignored: IllegalStateException) {
                }
                cityText.text = cityName
            } else {
                locationFetcher = LocationFetcher(requireActivity())
                LocationTask(this, 0).execute("")
            }
        }
        resumed = true
    }

    /**
     * Uses latitude and longitude, writes the distance into distanceText and the bearing into
     * degreeText as side effects, and returns the bearing in degrees. It throws
     * IllegalStateException through resources when detached, which is why every caller catches it.
     */
    fun computeQiblaBearing(): Float {
        // atan2(1, 1) is pi/4, so this gives pi.
        val pi = 4.0 * atan2(1.0, 1.0)
        val toRad = pi / 180.0
        val toDeg = 180.0 / pi

        val lat1 = latitude * toRad
        // Kaaba coordinates
        val lat2 = 21.42251 * toRad
        val lon1 = longitude * toRad
        val lon2 = 39.82616 * toRad

        val term1 = cos(lat1 - lat2)
        val deltaLon = lon1 - lon2
        val term2 = (1.0 - cos(deltaLon)) * cos(lat1) * cos(lat2)
        // Spherical law of cosines: cos(lat1 - lat2) - (1 - cos dLon) cos lat1 cos lat2 expands to
        // sin lat1 sin lat2 + cos lat1 cos lat2 cos dLon. The result is the central angle in
        // radians, from 0 to pi. For example, 0.5 rad is 28.648 degrees, which gives 28.648 *
        // 111.12 = 3183.36 km.
        val distance = acos(term1 - term2)
        // arc in degrees * 60 nautical miles * 1.852 km
        val distanceKm = 60.0 * distance * 1.852 * toDeg
        // Truncates to two decimals rather than rounding, e.g. 6543.219 km becomes "6543.21" and
        // 0.0 km becomes "0.00".
        val distanceParts = distanceKm.toString().split(".")
        val distanceWhole = distanceParts[0]
        val distanceDecimal = distanceParts[1].padEnd(2, '0').substring(0, 2)
        val distanceText = "$distanceWhole.$distanceDecimal"
        val distanceMeters = distanceKm * 1000.0
        // Under one kilometre, a fixed near-Qibla text replaces the number.
        if (distanceMeters < 1000.0) {
            this.distanceText.text = resources.getString(R.string.near_qibla)
        } else {
            this.distanceText.text = resources.getString(R.string.distance_qibla) +
                    " " + distanceText + " " + resources.getString(R.string.km)
        }

        // Initial bearing in radians from the user towards the Kaaba, in the range 0..pi before
        // mirroring. The cosine is held in -1..1: on the Kaaba's meridian rounding passes those
        // bounds, and at the Kaaba itself the zero distance makes it infinite.
        var angle = acos(((sin(lat2) - cos(distance + lat1 - pi / 2.0)) / (sin(distance) * cos(lat1)) + 1.0).coerceIn(-1.0, 1.0))
        // When the Kaaba lies to the west (sin(deltaLon) > 0), the bearing is mirrored to
        // 2*pi - angle.
        if (sin(deltaLon) > 0.0) {
            angle = pi * 2.0 - angle
        }
        // Example: angle 1.2 rad with the Kaaba to the west becomes 2*pi - 1.2 = 5.0832 rad, which
        // is 291.245 degrees and is shown as "291.24°".
        angle *= toDeg

        // Truncated to two decimals like the distance, from the plain form (1.7E-6 as
        // 0.0000017). The returned float is parsed back from the displayed text, so both always
        // agree.
        val angleParts = BigDecimal.valueOf(angle).toPlainString().split(".")
        val angleWhole = angleParts[0]
        val angleDecimal = angleParts[1].padEnd(2, '0').substring(0, 2)
        val angleText = "$angleWhole.$angleDecimal"
        degreeText.text = "$angleText${'°'}"
        return angleText.toFloat()
    }

    /**
     * Builds drawable names from the dial number, for example dial 3 gives dial_3_l and
     * dial_pin_3_l. getIdentifier returns 0 for a missing name, and then both images are left
     * unchanged.
     */
    fun showDial(selectedDial: Int) {
        setFrameVisibility(selectedDial)
        val compassName = "drawable/dial_${selectedDial}_l"
        val pointerName = "drawable/dial_pin_${selectedDial}_l"
        val compassId = resources.getIdentifier(compassName, null, requireActivity().packageName)
        // Kept in the companion so the last pointer drawable id can be read without a fragment
        // instance.
        pointerResId = resources.getIdentifier(pointerName, null, requireActivity().packageName)
        if (compassId > 0 && pointerResId > 0) {
            compassImage.setImageResource(compassId)
            pointerImage.setImageResource(pointerResId)
        }
        // Overrides the dial's pointer with a blank pin when there is no location or either sensor
        // is missing, so no direction is shown.
        if (!hasLocation || accelerometer == null || magnetometer == null) {
            sensorMissing = true
            pointerImage.setImageResource(R.drawable.blank_pin)
        }
    }

    /**
     * Leaves exactly one frame marker visible for values 1 to 4; any other value leaves all four
     * as they were.
     */
    fun setFrameVisibility(selectedDial: Int) {
        when (selectedDial) {
            1 -> {
                frame1Image.visibility = View.VISIBLE
                frame2Image.visibility = View.GONE
                frame3Image.visibility = View.GONE
                frame4Image.visibility = View.GONE
            }
            2 -> {
                frame1Image.visibility = View.GONE
                frame2Image.visibility = View.VISIBLE
                frame3Image.visibility = View.GONE
                frame4Image.visibility = View.GONE
            }
            3 -> {
                frame1Image.visibility = View.GONE
                frame2Image.visibility = View.GONE
                frame3Image.visibility = View.VISIBLE
                frame4Image.visibility = View.GONE
            }
            4 -> {
                frame1Image.visibility = View.GONE
                frame2Image.visibility = View.GONE
                frame3Image.visibility = View.GONE
                frame4Image.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(view: View) {
        // Each frame layout's tag must hold its dial number as text, or toInt throws
        // NumberFormatException.
        dialIndex = view.tag.toString().toInt()
        setFrameVisibility(dialIndex)
        showDial(dialIndex)
        val editor = settingsStore.editor
        editor.putInt("DialValue", dialIndex)
        editor.putBoolean("IsValueSet", true)
        // commit writes synchronously. This IsValueSet flag belongs to QiblaPrefs and is separate
        // from the one read through cityStore.
        editor.commit()
        // Increments to 1 and wraps back to 0 at 2, so the count alternates 0, 1, 0 on successive
        // dial taps.
        displayState.count = displayState.count + 1
        if (displayState.count >= 2) {
            displayState.count = 0
        }
    }

    fun showToast(text: String) {
        val toast = Toast.makeText(activity, text, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Accepts only request code 1 with RESULT_OK and a true OK extra; any other result changes
        // nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data!!.getBooleanExtra("OK", false)) {
            // A missing LAT or LON extra reads as 0.0, which the check below treats as no
            // location.
            latitude = data.getDoubleExtra("LAT", 0.0)
            longitude = data.getDoubleExtra("LON", 0.0)
            cityName = data.getStringExtra("CITY")
            if (latitude != 0.0 && latitude != -2.0 && longitude != 0.0 &&
                    longitude != -2.0) {
                hasLocation = true
            }
            try {
                qiblaBearing = computeQiblaBearing()
            } catch (ignored: IllegalStateException) {
            }
            cityText.text = cityName
        }
    }

    /**
     * Both start at 0.0, which counts as no location until a saved or returned value replaces
     * them.
     */
    var latitude = 0.0
    var longitude = 0.0

    companion object {
        @JvmField
        var pointerResId = 0
    }
}
