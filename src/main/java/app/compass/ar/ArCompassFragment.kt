/*
 * Runs a compass screen that can show its readings over a live camera preview. onCreateView sets
 * up the views, a pager, the location clients and settings request, the sensor manager and the
 * camera surface callback, then starts a background compass thread. onResume asks for location and
 * camera permissions, starts the preview when the stored AR flag is on, and registers the sensors
 * picked by the stored compass method. Each sensor event is turned into a rotation matrix and an
 * orientation, which are handed to QiblaSettings. onPause unregisters the sensors and the location
 * listener and saves the counters, while permission results and surface callbacks start or stop
 * the camera.
 */
package app.compass.ar

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import adapters.TaskListenerAdapter
import apicall.ApiCallBuilder
import apicall.ListenerKey
import app.calendar.MainPagerAdapter
import app.util.ActionHandler
import app.util2.AppHelper
import checks.Priority
import checks.TaskCompletionListener
import com.app.qiblacompass.utils.NoSwipeViewPager
import com.google.android.gms.location.LocationRequest
import handlers.SettingsResultHandler
import java.io.IOException
import java.util.Locale
import location.FusedLocationClient
import location.LocationExecutors
import location.LocationSettingsClient
import location.SettingsCheckCall
import location.LocationCallbackBase
import locationapi.SettingsRequest
import preconditions.ArgumentChecks
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import settings.QiblaSettings
import tasks.ActivityListenerTracker
import tasks.ListenerEntry
import tasks.ListenerExecutors
import app.ui.ImageTapListener

class ArCompassFragment : Fragment(), SensorEventListener, SurfaceHolder.Callback {

    /**
     * Opened lazily by startCamera and set back to null by stopCamera after release, so a non-null
     * value means a camera is currently held.
     */
    var camera: Camera? = null
    var wallpaperView: ImageView? = null
    var fusedLocationProviderClient: FusedLocationClient? = null
    /**
     * Created with this fragment in onCreateView; onPause unregisters it from
     * fusedLocationProviderClient under a key built from it and the LocationCallbackBase name.
     */
    var locationCallback: LocationResultHandler? = null
    var locationRequest: LocationRequest? = null
    /**
     * Built once in onCreateView around the single locationRequest; every requestLocation call
     * checks device settings against it.
     */
    var locationSettingsRequest: SettingsRequest? = null
    /**
     * Null until onCreateView sets it to true, so the non-null reads in onResume, onPause and the
     * permission result rely on the view being created first. Only a cancelled result for request
     * 101 turns it false.
     */
    var locationEnabled: Boolean? = null
    var sensorManager: SensorManager? = null
    var arToggleButton: ImageView? = null
    /**
     * Recomputed on every resume from the real permission state; while false, startCamera only
     * asks for permission and stopCamera does nothing.
     */
    var cameraPermissionGranted = false
    var settingsClient: LocationSettingsClient? = null
    var surfaceHolder: SurfaceHolder? = null
    var qiblaSettings: QiblaSettings? = null
    /**
     * Read from preferences in onCreateView and written back under the same key in onPause, as is
     * fragmentCounter.
     */
    var openAppCounter: Int = 0
    var progressBar: ProgressBar? = null
    var updateCount = 0
    var distanceInfoView: TextView? = null
    var accuracyInfoView: TextView? = null
    var locationDataView: TextView? = null
    var bearingInfoView: TextView? = null
    var detectedLocationView: TextView? = null
    var handler: Handler? = null
    var compassThread: Thread? = null
    var compassCounter = 0
    var dataCache: NumberFormats? = null
    var fragmentCounter = 0
    var viewPager: NoSwipeViewPager? = null
    var geocoder: Geocoder? = null
    /**
     * 100 marks an accuracy not yet known: while either this or lastMagnetometerAccuracy still
     * holds it, onSensorChanged copies the accuracy from incoming events.
     */
    var lastAccelerometerAccuracy = 100
    /**
     * One filter per sensor, so accelerometer and magnetometer samples are smoothed separately;
     * each filter result replaces lastAccelerometer or lastMagnetometer.
     */
    val accelerometerFilter = MovingAverageFilter(3, 5)
    val magnetometerFilter = MovingAverageFilter(3, 5)
    /**
     * These start as zeros, so until both sensors have reported, getRotationMatrix works with a
     * zero vector.
     */
    var lastAccelerometer = FloatArray(3)
    var lastMagnetometer = FloatArray(3)
    val orientation = FloatArray(3)
    /**
     * Sixteen elements make the SensorManager calls fill and read a 4x4 matrix rather than a 3x3
     * one.
     */
    val rotationMatrix = FloatArray(16)
    var lastMagnetometerAccuracy = 100
    /** Set once a location denial has opened the settings page; resumes then stop asking. */
    var locationSettingsOpened = false

    /**
     * A cancelled result for request 101 switches location off for this fragment, so later resumes
     * skip requestLocation and onPause skips unregistering the location callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
            locationEnabled = false
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_ar_view, viewGroup, false)
        qiblaSettings = if (activity != null) QiblaSettings(activity!!) else null
        fragmentCounter = qiblaSettings!!.prefs.getInt("FRAGMENT_COUNTER", 0)
        openAppCounter = qiblaSettings!!.prefs.getInt("OPEN_APP_COUNTER", 0)
        dataCache = NumberFormats(8)
        detectedLocationView = view!!.findViewById<View>(R.id.tvDetectedLocationValue) as TextView
        locationDataView = view.findViewById<View>(R.id.tvLocationDataValue) as TextView
        bearingInfoView = view.findViewById<View>(R.id.tvBearingInfoValue) as TextView
        distanceInfoView = view.findViewById<View>(R.id.tvDistanceInfoValue) as TextView
        accuracyInfoView = view.findViewById<View>(R.id.tvAccuracyInfoValue) as TextView
        progressBar = view.findViewById<View>(R.id.pbAccuracy) as ProgressBar
        // Progress values for pbAccuracy run from 0 to 180.
        progressBar!!.max = 180
        viewPager = view.findViewById<View>(R.id.fragment_container) as NoSwipeViewPager
        val mainPagerAdapter = MainPagerAdapter(requireActivity().supportFragmentManager)
        // Keeps up to three pages on each side of the current one alive in the pager.
        viewPager!!.offscreenPageLimit = 3
        viewPager!!.adapter = mainPagerAdapter
        fusedLocationProviderClient = FusedLocationClient(requireActivity())
        settingsClient = LocationSettingsClient(requireActivity())
        locationCallback = LocationResultHandler(this)
        locationRequest = LocationRequest()
        // h and t both receive 5000L, and r_3 receives 102 only after Priority.validate has
        // checked that value.
        locationRequest!!.h(5000L)
        locationRequest!!.t = 5000L
        Priority.validate(102)
        locationRequest!!.r_3 = 102
        val arrayList = ArrayList<LocationRequest>()
        arrayList.add(locationRequest!!)
        // The settings request wraps only this one location request.
        locationSettingsRequest = SettingsRequest(arrayList, false, false)
        locationEnabled = true
        // An English locale makes any address text from this geocoder English whatever the device
        // language is.
        geocoder = Geocoder(requireActivity(), Locale.ENGLISH)
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        wallpaperView = view.findViewById<View>(R.id.wallpaper) as ImageView
        arToggleButton = (view.findViewById<View>(R.id.ibAR) as ImageView).apply {
            setOnClickListener(ImageTapListener(2, this@ArCompassFragment))
        }
        requireActivity().window.setFormat(PixelFormat.UNKNOWN)
        val cameraSurfaceView = view.findViewById<View>(R.id.camera_surface_view) as SurfaceView
        // The preview surface stays in the default layer behind the window, so the fragment's own
        // views draw over the camera image.
        cameraSurfaceView.setZOrderMediaOverlay(false)
        surfaceHolder = cameraSurfaceView.holder
        // Registering this fragment routes surfaceChanged and surfaceDestroyed to starting and
        // stopping the camera.
        surfaceHolder!!.addCallback(this)
        // compassCounter and handler are set before the thread starts so CompassRunnable can see
        // them from its first run; the Handler binds to the thread calling onCreateView.
        compassCounter = 1500
        handler = Handler()
        compassThread = Thread(CompassRunnable(this, 0))
        compassThread!!.start()
        return view
    }

    /**
     * With method 0, an accelerometer event refreshes lastAccelerometer and the matrix is rebuilt
     * with the latest magnetometer values, and a magnetometer event does the reverse; events from
     * other sensors return early.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val sensorType = sensorEvent.sensor.type
        // Accuracy is taken from events only until both sensors have a known value; after that
        // only onAccuracyChanged updates it.
        if (lastAccelerometerAccuracy == 100 || lastMagnetometerAccuracy == 100) {
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                lastAccelerometerAccuracy = sensorEvent.accuracy
            }
            if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                lastMagnetometerAccuracy = sensorEvent.accuracy
            }
        }
        // COMPASS_METHOD 0 uses accelerometer and magnetometer, 1 uses the rotation vector sensor
        val compassMethod = qiblaSettings!!.prefs.getInt("COMPASS_METHOD", 0)
        if (compassMethod == 0) {
            if (sensorType != Sensor.TYPE_ACCELEROMETER) {
                if (sensorType != Sensor.TYPE_MAGNETIC_FIELD) {
                    return
                }
                lastMagnetometer = magnetometerFilter.filter(sensorEvent.values)
            } else {
                lastAccelerometer = accelerometerFilter.filter(sensorEvent.values)
            }
            SensorManager.getRotationMatrix(rotationMatrix, null, lastAccelerometer, lastMagnetometer)
        } else if (qiblaSettings!!.prefs.getInt("COMPASS_METHOD", 0) != 1 || sensorType != Sensor.TYPE_ROTATION_VECTOR) {
            return
        } else {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values)
        }
        // getOrientation fills orientation with azimuth, pitch and roll in radians from the matrix
        // just built.
        SensorManager.getOrientation(rotationMatrix, orientation)
        qiblaSettings!!.setRotationMatrix(rotationMatrix)
        qiblaSettings!!.setOrientation(orientation)
    }

    /**
     * Request 100 is the location request made in onResume; an empty result array, as when the
     * request is interrupted, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant starts the settings check only while location is still enabled for
                    // this fragment.
                    if (locationEnabled!!) {
                        requestLocation()
                        return
                    }
                    return
                }
                // A denial opens this app's details page in system settings and sets
                // locationSettingsOpened, so onResume no longer asks again.
                val intent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                locationSettingsOpened = true
                startActivity(intent)
                return
            }
            return
        }
        // Request code 102 is the camera request made by requestCameraPermission. A grant persists
        // AR as on before the preview starts. An empty result array is ignored, as above.
        if (requestCode == 102 && grantResults.isNotEmpty()) {
            val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            cameraPermissionGranted = granted
            if (granted) {
                qiblaSettings!!.setArEnabled(true)
                startCamera()
                return
            }
            // A camera denial leaves AR stored off; the dialog's neutral button opens the app's
            // settings page and OK just closes it.
            AlertDialog.Builder(requireContext()).setTitle(R.string.title_camera_permission_denied).setMessage(R.string.message_camera_permission_denied).setNeutralButton(R.string.text_settings) { _, _ ->
                val intent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", activity!!.packageName, null)
                }
                startActivity(intent)
            }.setPositiveButton(R.string.text_ok, null).create().show()
        }
    }

    override fun onResume() {
        super.onResume()
        val locationPermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
        // Location is requested only when the flag is set and the permission is held. A missing
        // permission is requested again on every resume, whatever the rationale check returns,
        // until a denial has opened the settings page.
        if (locationEnabled!! && ContextCompat.checkSelfPermission(requireContext(), locationPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            requestLocation()
        } else if (!locationSettingsOpened && ContextCompat.checkSelfPermission(requireContext(), locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), locationPermissions[0])) {
                ActivityCompat.requestPermissions(requireActivity(), locationPermissions, 100)
            } else {
                ActivityCompat.requestPermissions(requireActivity(), locationPermissions, 100)
            }
        }
        // Assumed granted, then cleared when the camera permission is missing; that also stores AR
        // as off, so the startCamera call below is skipped.
        cameraPermissionGranted = true
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionGranted = false
            qiblaSettings!!.setArEnabled(false)
        }
        updateArIcon()
        if (qiblaSettings!!.prefs.getBoolean("AR_IS_ON", false)) {
            startCamera()
        }
        // Method 0 registers the accelerometer here and the magnetometer through the shared call
        // below; method 1 registers only the rotation vector; any other value returns with no
        // sensor registered.
        val sensor: Sensor?
        if (qiblaSettings!!.prefs.getInt("COMPASS_METHOD", 0) == 0) {
            val accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            sensorManager!!.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        } else if (qiblaSettings!!.prefs.getInt("COMPASS_METHOD", 0) != 1) {
            return
        } else {
            sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        }
        sensorManager!!.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    /**
     * Nothing starts here; surfaceChanged always follows creation and starts the preview when AR
     * is stored on.
     */
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {}

    /**
     * Records the latest accuracy for each sensor, stores whichever value arrived under
     * LAST_ACCURACY, then interrupts compassThread; any exception from the interrupt is logged and
     * swallowed.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            lastAccelerometerAccuracy = accuracy
        }
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            lastMagnetometerAccuracy = accuracy
        }
        qiblaSettings!!.prefs.edit().putInt("LAST_ACCURACY", accuracy).apply()
        try {
            compassThread!!.interrupt()
        } catch (e: Exception) {
            Log.d("a", "abc")
        }
    }

    /**
     * Every size or format change restarts the preview while AR is stored on; startCamera reuses
     * an already open camera.
     */
    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (qiblaSettings!!.prefs.getBoolean("AR_IS_ON", false)) {
            startCamera()
        }
    }

    /**
     * Starts a device location settings check as a task on settingsClient and attaches two
     * listeners to it: a SettingsResultHandler wrapped in TaskListenerAdapter, and an
     * ActionHandler. Both share the same executor and queue, are tracked against the current
     * activity, and the queue is flushed after each one is added.
     */
    fun requestLocation() {
        val client = settingsClient!!
        val locationSettings = locationSettingsRequest!!
        val builder = ApiCallBuilder()
        builder.call = SettingsCheckCall(0, locationSettings)
        builder.methodKey = 2426
        val task = client.doApiCall(0, builder.build())
        // Each listener is queued on the task, bound to the activity lifecycle, then the queue is flushed
        val hostActivity = requireActivity()
        val resultHandler = SettingsResultHandler(2, this)
        val resultListener = TaskListenerAdapter(resultHandler, 1)
        val executor = ListenerExecutors.DEFAULT
        val resultEntry = ListenerEntry(executor, resultListener)
        val listenerQueue = task.listenerQueue
        listenerQueue.add(resultEntry)
        ActivityListenerTracker.forActivity(hostActivity).track(resultEntry)
        task.flushListeners()
        val hostActivity2 = requireActivity()
        val actionHandler = ActionHandler(6, this)
        val actionEntry = ListenerEntry(executor, actionHandler)
        listenerQueue.add(actionEntry)
        ActivityListenerTracker.forActivity(hostActivity2).track(actionEntry)
        task.flushListeners()
    }

    /**
     * Releases the camera when the surface goes away but leaves the stored AR flag on, so
     * surfaceChanged restarts the preview once the surface returns.
     */
    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        if (qiblaSettings!!.prefs.getBoolean("AR_IS_ON", false)) {
            stopCamera()
        }
    }

    /**
     * Without permission this only asks for it. Otherwise it opens the camera once, binds it to
     * surfaceHolder and starts the preview; an IOException from binding is printed and the preview
     * is still started.
     */
    fun startCamera() {
        try {
            if (cameraPermissionGranted) {
                if (camera == null) {
                    val open = Camera.open()
                    camera = open
                    // setDisplayOrientation turns the preview 90 degrees clockwise.
                    open.setDisplayOrientation(90)
                }
                try {
                    camera!!.setPreviewDisplay(surfaceHolder)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                camera!!.startPreview()
                // The wallpaper image is hidden while the preview shows, and stopCamera makes it
                // visible again.
                wallpaperView!!.visibility = View.INVISIBLE
                updateArIcon()
                return
            }
            requestCameraPermission()
        } catch (e: RuntimeException) {
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                cameraPermissionGranted = false
                qiblaSettings!!.setArEnabled(false)
                requestCameraPermission()
            } else {
                // The camera cannot be opened although allowed, e.g. while another app holds it.
                qiblaSettings!!.setArEnabled(false)
                updateArIcon()
            }
        }
    }

    /**
     * The icon follows the stored AR_IS_ON flag, not whether a camera is actually open.
     */
    fun updateArIcon() {
        if (qiblaSettings!!.prefs.getBoolean("AR_IS_ON", false)) {
            arToggleButton!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_ar_enabled)
        } else {
            arToggleButton!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_ar_disabled)
        }
    }

    /**
     * Acts only while the permission flag is set; releasing and clearing camera makes the next
     * startCamera open a fresh instance.
     */
    fun stopCamera() {
        if (cameraPermissionGranted) {
            if (camera != null) {
                camera!!.stopPreview()
                camera!!.release()
                camera = null
            }
            wallpaperView!!.visibility = View.VISIBLE
            // updateArIcon then sets the icon again from the stored flag, so the final icon
            // follows AR_IS_ON.
            arToggleButton!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_ar_disabled)
            updateArIcon()
        }
    }

    /**
     * Returns at once when the permission is already held; otherwise it asks with request code
     * 102, after a rationale dialog when the platform says one should be shown.
     */
    fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.CAMERA")) {
            AlertDialog.Builder(requireContext()).setTitle(R.string.title_camera_permission).setMessage(R.string.message_camera_permission).setPositiveButton(R.string.text_ok) { _, _ ->
                ActivityCompat.requestPermissions(requireActivity(), arrayOf("android.permission.CAMERA"), 102)
            }.create().show()
        } else {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf("android.permission.CAMERA"), 102)
        }
    }

    /**
     * Unregistering without a sensor argument removes this listener from every sensor that
     * onResume registered.
     */
    override fun onPause() {
        super.onPause()
        sensorManager!!.unregisterListener(this)
        if (locationEnabled!!) {
            val client = fusedLocationProviderClient!!
            val callback = locationCallback!!
            val listenerType = LocationCallbackBase::class.java.simpleName
            // The listener type used in the key must not be empty, and checkNotEmpty enforces that
            // before the unregister call is made.
            ArgumentChecks.checkNotEmpty("Listener type must not be empty", listenerType)
            client.unregisterListener(ListenerKey(callback, listenerType), 2418).continueWith(LocationExecutors.DEFAULT, AppHelper.resultContinuation).addListener(requireActivity(), TaskCompletionListener(3))
        }
        // The counters are saved with apply on separate editors, and then commit is called on a
        // new editor.
        qiblaSettings!!.prefs.edit().putInt("OPEN_APP_COUNTER", openAppCounter).apply()
        qiblaSettings!!.prefs.edit().putInt("FRAGMENT_COUNTER", fragmentCounter).apply()
        qiblaSettings!!.prefs.edit().commit()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
