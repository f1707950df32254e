/*
 * Shows today's prayer times for a saved or newly fetched location and lets the user turn a daily
 * alarm on or off for each of six of them. onCreateView binds the views and restores the six alarm
 * toggles from preferences. It then either computes times from the saved coordinates or starts a
 * LocationTask; onResume (after its first run) and onActivityResult recompute through
 * updatePrayerTimes, which runs an iterative sun-angle calculation on the PrayerCalculator's
 * engine. Clicks only flip in-memory "On" flags, and onPause compares them with the "Saved" flags
 * before scheduling or cancelling AlarmManager broadcasts and writing the new state. setAlarm
 * parses the alarm time back out of the displayed text, so those text views must hold "hh:mm a"
 * style times when onPause runs.
 */
package app.prayer

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ActivityHelpers
import androidx.fragment.app.Fragment
import app.location.LocationTask
import calculation.Coordinates
import calculation.PrayerTimes
import com.app.qiblacompass.utils.AlarmReceiver
import dates.HijriDate
import app.prefs.AppPreferences
import app.prefs.LocationFetcher
import helpers.PrayerCalculator
import prayer.PrayerTimeCalculator as PrayerEngine
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import app.settings.AppSettings
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.floor
import kotlin.math.tan

/**
 * Serves as the click listener for all six alarm buttons and dispatches on each view's tag in
 * onClick.
 */
class PrayerTimingsFragment : Fragment(), View.OnClickListener {

    /**
     * Inflated layout, kept so later lifecycle calls can reach the views bound in onCreateView.
     */
    lateinit var rootView: View
    lateinit var cityText: TextView
    /**
     * Each time text view is the source that onPause and setAlarm read alarm times from; the
     * timings list is not used for that.
     */
    lateinit var fajarText: TextView
    lateinit var sunriseText: TextView
    lateinit var zuharText: TextView
    lateinit var asarText: TextView
    lateinit var maghribText: TextView
    lateinit var ishaText: TextView

    /**
     * Alarm toggle icons, switched between clk_on and clk_off to mirror the matching On flag.
     */
    lateinit var fajarButton: ImageView
    lateinit var sunriseButton: ImageView
    lateinit var zuharButton: ImageView
    lateinit var asarButton: ImageView
    lateinit var maghribButton: ImageView
    lateinit var ishaButton: ImageView

    /**
     * Last alarm state written to preferences for each prayer. onPause acts only where this
     * differs from the On flag, and then copies the On value here.
     */
    var maghribSaved = false
    var fajarSaved = false
    var sunriseSaved = false
    var zuharSaved = false
    var asarSaved = false
    var ishaSaved = false

    /**
     * Current toggle state, flipped by onClick; nothing is scheduled until onPause.
     */
    var fajarOn = false
    var sunriseOn = false
    var zuharOn = false
    var asarOn = false
    var maghribOn = false
    var ishaOn = false

    /**
     * Location that updatePrayerTimes uses, filled from saved preferences or from the location
     * result intent.
     */
    var cityName: String? = null
    var latitude = 0.0
    var longitude = 0.0

    lateinit var coordinates: Coordinates
    /**
     * True when the IsValueSet preference is missing or false. It also makes updatePrayerTimes
     * take the device time zone instead of the saved TimeZoneValue.
     */
    var needsLocation = false
    lateinit var calendar: Calendar
    /**
     * Formatted times from updatePrayerTimes with a leading "1" entry, so fajr is at index 1 and
     * isha at index 7.
     */
    var timings = ArrayList<String>()
    lateinit var fadeAnimation: Animation
    lateinit var dateText: TextView

    var pendingUpdate = false
    /**
     * False until the first onResume has run, so onResume skips reloading right after onCreateView
     * has filled the screen.
     */
    var resumed = false

    /**
     * Created only on the paths that start a LocationTask.
     */
    var locationHelper: LocationFetcher? = null
    var prefsManager: AppPreferences? = null
    var prayerCalculator: PrayerCalculator? = null
    lateinit var appSettings: AppSettings
    /**
     * Snapshot of the six chk_ preference flags, read once in onCreateView to seed the On and
     * Saved flags.
     */
    lateinit var prefMap: HashMap<String, Boolean>

    // -------------------------------------------------------------------------
    // view creation
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_prayer_timings, container, false)
        fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

        prefsManager = activity?.let { AppPreferences(it) }
        // needsLocation is the reverse of IsValueSet, so with no saved location the LocationTask
        // branch below is taken. prefsManager is null, and the !! throws, if the fragment has no
        // activity.
        needsLocation = !prefsManager!!.preferences.getBoolean("IsValueSet", false)
        prayerCalculator = activity?.let { PrayerCalculator(it) }
        appSettings = AppSettings()

        // bind views
        fajarButton = rootView.findViewById(R.id.btn_fajar)
        sunriseButton = rootView.findViewById(R.id.btn_sunrise)
        zuharButton = rootView.findViewById(R.id.btn_zuhar)
        asarButton = rootView.findViewById(R.id.btn_asar)
        maghribButton = rootView.findViewById(R.id.btn_maghrib)
        ishaButton = rootView.findViewById(R.id.btn_isha)
        val changeLocationBtn: ImageView = rootView.findViewById(R.id.change_location)
        cityText = rootView.findViewById(R.id.tv_city)
        fajarText = rootView.findViewById(R.id.txt_fajar_edit)
        sunriseText = rootView.findViewById(R.id.txt_sunrise_edit)
        zuharText = rootView.findViewById(R.id.txt_zuhar_edit)
        asarText = rootView.findViewById(R.id.txt_asar_edit)
        maghribText = rootView.findViewById(R.id.txt_maghrib_edit)
        ishaText = rootView.findViewById(R.id.txt_isha_edit)

        cityText.text = "--------"

        // apply typeface + animation to all text views
        val allTexts = listOf(cityText, fajarText, zuharText, sunriseText, asarText, maghribText, ishaText)
        // Every text view gets the shared typeface and fade-in; the labels below get the same
        // treatment.
        for (tv in allTexts) tv.typeface = appSettings.typeface
        for (tv in allTexts) tv.startAnimation(fadeAnimation)

        val labels: Array<TextView> = arrayOf(
            rootView.findViewById(R.id.tvSalah1),
            rootView.findViewById(R.id.tvSalah2),
            rootView.findViewById(R.id.tvSalah3),
            rootView.findViewById(R.id.tvSalah4),
            rootView.findViewById(R.id.tvSalah5),
            rootView.findViewById(R.id.tvSalah6)
        )
        for (tv in labels) tv.typeface = appSettings.typeface
        for (tv in labels) tv.startAnimation(fadeAnimation)

        // restore alarm states from prefs
        val alarmPrefs = prefsManager!!.preferences
        // These keys match the ones onPause writes through saveAlarmState, so a toggle saved in
        // one session is restored in the next; a missing key reads as false.
        val states = HashMap<String, Boolean>()
        states["chk_fajar"] = alarmPrefs.getBoolean("chk_fajar", false)
        states["chk_sunrise"] = alarmPrefs.getBoolean("chk_sunrise", false)
        states["chk_zuhur"] = alarmPrefs.getBoolean("chk_zuhur", false)
        states["chk_asr"] = alarmPrefs.getBoolean("chk_asr", false)
        states["chk_maghrib"] = alarmPrefs.getBoolean("chk_maghrib", false)
        states["chk_isha"] = alarmPrefs.getBoolean("chk_isha", false)
        prefMap = states
        // On and Saved start equal, so onPause changes nothing unless a button is clicked first.
        fajarOn = prefMap["chk_fajar"]!!
        fajarSaved = fajarOn
        sunriseOn = prefMap["chk_sunrise"]!!
        sunriseSaved = sunriseOn
        zuharOn = prefMap["chk_zuhur"]!!
        zuharSaved = zuharOn
        asarOn = prefMap["chk_asr"]!!
        asarSaved = asarOn
        maghribOn = prefMap["chk_maghrib"]!!
        maghribSaved = maghribOn
        ishaOn = prefMap["chk_isha"]!!
        ishaSaved = ishaOn

        // Only the on state is set here; buttons that are off keep the icon from the layout.
        if (fajarOn) fajarButton.setImageResource(R.drawable.clk_on)
        if (sunriseOn) sunriseButton.setImageResource(R.drawable.clk_on)
        if (zuharOn) zuharButton.setImageResource(R.drawable.clk_on)
        if (asarOn) asarButton.setImageResource(R.drawable.clk_on)
        if (maghribOn) maghribButton.setImageResource(R.drawable.clk_on)
        if (ishaOn) ishaButton.setImageResource(R.drawable.clk_on)

        fajarButton.setOnClickListener(this)
        sunriseButton.setOnClickListener(this)
        zuharButton.setOnClickListener(this)
        asarButton.setOnClickListener(this)
        maghribButton.setOnClickListener(this)
        ishaButton.setOnClickListener(this)

        if (!needsLocation) {
            // use saved location
            val saved = prefsManager!!.readValues()
            cityName = saved["CityName"]
            latitude = saved["Latitude"]!!.toDouble()
            longitude = saved["Longitude"]!!.toDouble()
            val countryName = saved["Country_Name"]
            val tzStr = saved["TimeZoneValue"]
            cityText.text = cityName
            coordinates = Coordinates(latitude, longitude)

            // This first display goes through PrayerTimes with a Hijri date and
            // calculationMethodFor(1), not through updatePrayerTimes. As a result calc_meth,
            // adjustment and day_light_saving from preferences are not applied here.
            val hijri = HijriDate.fromDate(Date())
            val params = ActivityHelpers.calculationMethodFor(1)
            // asrMethod is 2 when the settings value check equals HANAFI and 1 otherwise,
            // including when check is absent. updatePrayerTimes reads the same setting but maps it
            // to 1 and 0.
            params.asrMethod = if (context!!.getSharedPreferences("com.example.settings", 0).getString("check", null) == "HANAFI") 2 else 1

            val prayerTimes = PrayerTimes(coordinates, hijri, params)
            // The "hh:mm a" pattern gives hour, minute and a day-half marker separated by ':' and
            // ' ', the shape setAlarm splits on. It uses the default locale's marker text.
            val sdf = SimpleDateFormat("hh:mm a")
            fajarText.text = sdf.format(prayerTimes.fajr)
            sunriseText.text = sdf.format(prayerTimes.sunrise)
            zuharText.text = sdf.format(prayerTimes.dhuhr)
            asarText.text = sdf.format(prayerTimes.asr)
            maghribText.text = sdf.format(prayerTimes.maghrib)
            ishaText.text = sdf.format(prayerTimes.isha)
        } else {
            // need to fetch location first
            locationHelper = activity?.let { LocationFetcher(it) }
            // On this path the time text views keep whatever the layout gives them until
            // updatePrayerTimes runs.
            LocationTask(this, 1).execute("")
        }

        dateText = rootView.findViewById(R.id.tvdate)
        // Date and time in the default locale's style, taken once when the view is built; onResume
        // does not refresh it.
        val currentDateTime = DateFormat.getDateTimeInstance().format(Date())
        dateText.text = currentDateTime

        return rootView
    }

    // -------------------------------------------------------------------------
    // lifecycle
    // -------------------------------------------------------------------------

    override fun onResume() {
        // The first call only sets resumed, because onCreateView has just loaded the screen. Later
        // calls reload the location and recompute.
        super.onResume()
        if (resumed) {
            // Preferences are read again so that a location saved while the fragment was paused is
            // picked up.
            prefsManager = activity?.let { AppPreferences(it) }
            val isSet = prefsManager!!.preferences.getBoolean("IsValueSet", false)
            if (isSet) {
                val saved = prefsManager!!.readValues()
                cityName = saved["CityName"]
                latitude = saved["Latitude"]!!.toDouble()
                longitude = saved["Longitude"]!!.toDouble()
                val countryName = saved["Country_Name"]
                val tzStr = saved["TimeZoneValue"]
                // updatePrayerTimes still reads needsLocation as onCreateView set it, so its time
                // zone choice follows that earlier value, not isSet.
                updatePrayerTimes()
            } else {
                // With no saved location, a new LocationTask is started on every resume after the
                // first.
                locationHelper = activity?.let { LocationFetcher(it) }
                LocationTask(this, 1).execute("")
            }
        }
        resumed = true
    }

    override fun onPause() {
        // For each prayer, onPause skips the block when the time text is empty or still shows the
        // dashed placeholder, and acts only when the toggle changed since the last save. Saved is
        // updated before scheduling, so a failure in setAlarm still leaves the flags equal.
        super.onPause()

        // Fajr alarm
        if (fajarText.text.toString().isNotEmpty()) {
            // Only the Fajr block is annotated; the five blocks below repeat these steps with
            // their own keys and alarm ids.
            if (!fajarText.text.toString().contains("-----")) {
                if (fajarSaved != fajarOn) {
                    fajarSaved = fajarOn
                    if (fajarOn) {
                        // Cancelling first clears any broadcast already registered under request
                        // code 1 before a new repeating one is set. Fajr and sunrise pass true as
                        // isFajar, and the other four pass false.
                        cancelAlarm(1)
                        setAlarm(true, fajarText.text.toString(), 1)
                        // The stored time is the text shown now; turning the alarm off stores an
                        // empty time under the same key.
                        prefsManager!!.saveAlarmState("chk_fajar", "timeFajar", fajarText.text.toString(), true)
                    } else {
                        prefsManager!!.saveAlarmState("chk_fajar", "timeFajar", "", false)
                        cancelAlarm(1)
                    }
                }
            }
        }

        // Sunrise alarm
        if (sunriseText.text.toString().isNotEmpty()) {
            if (!sunriseText.text.toString().contains("-----")) {
                if (sunriseSaved != sunriseOn) {
                    sunriseSaved = sunriseOn
                    if (sunriseOn) {
                        // Sunrise uses alarm id 6 although its click tag is 2. The ids are fajr 1,
                        // zuhar 2, asr 3, maghrib 4, isha 5 and sunrise 6, and setAlarm and
                        // cancelAlarm must use the same id for a prayer.
                        cancelAlarm(6)
                        setAlarm(true, sunriseText.text.toString(), 6)
                        prefsManager!!.saveAlarmState("chk_sunrise", "timeSunrise", sunriseText.text.toString(), true)
                    } else {
                        prefsManager!!.saveAlarmState("chk_sunrise", "timeSunrise", "", false)
                        cancelAlarm(6)
                    }
                }
            }
        }

        // Zuhar alarm
        if (zuharText.text.toString().isNotEmpty()) {
            if (!zuharText.text.toString().contains("-----")) {
                if (zuharSaved != zuharOn) {
                    zuharSaved = zuharOn
                    if (zuharOn) {
                        cancelAlarm(2)
                        // From Zuhar on, isFajar is false, so AlarmReceiver gets CHKFAJAR false
                        // for these four alarms.
                        setAlarm(false, zuharText.text.toString(), 2)
                        prefsManager!!.saveAlarmState("chk_zuhur", "timeZuhar", zuharText.text.toString(), true)
                    } else {
                        prefsManager!!.saveAlarmState("chk_zuhur", "timeZuhar", "", false)
                        cancelAlarm(2)
                    }
                }
            }
        }

        // Asar alarm
        if (asarText.text.toString().isNotEmpty()) {
            if (!asarText.text.toString().contains("-----")) {
                if (asarSaved != asarOn) {
                    asarSaved = asarOn
                    if (asarOn) {
                        cancelAlarm(3)
                        setAlarm(false, asarText.text.toString(), 3)
                        prefsManager!!.saveAlarmState("chk_asr", "timeAsar", asarText.text.toString(), true)
                    } else {
                        prefsManager!!.saveAlarmState("chk_asr", "timeAsar", "", false)
                        cancelAlarm(3)
                    }
                }
            }
        }

        // Maghrib alarm
        if (maghribText.text.toString().isNotEmpty()) {
            if (!maghribText.text.toString().contains("-----")) {
                if (maghribSaved != maghribOn) {
                    maghribSaved = maghribOn
                    if (maghribOn) {
                        cancelAlarm(4)
                        setAlarm(false, maghribText.text.toString(), 4)
                        prefsManager!!.saveAlarmState("chk_maghrib", "timeMaghrib", maghribText.text.toString(), true)
                    } else {
                        prefsManager!!.saveAlarmState("chk_maghrib", "timeMaghrib", "", false)
                        cancelAlarm(4)
                    }
                }
            }
        }

        // Isha alarm
        if (ishaText.text.toString().isNotEmpty()) {
            if (!ishaText.text.toString().contains("-----")) {
                if (ishaSaved != ishaOn) {
                    ishaSaved = ishaOn
                    if (ishaOn) {
                        cancelAlarm(5)
                        setAlarm(false, ishaText.text.toString(), 5)
                        prefsManager!!.saveAlarmState("chk_isha", "timeIsha", ishaText.text.toString(), true)
                    } else {
                        prefsManager!!.saveAlarmState("chk_isha", "timeIsha", "", false)
                        cancelAlarm(5)
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // location result
    // -------------------------------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only request code 1 with RESULT_OK. The data intent must be non-null there, or
        // the !! throws.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data!!.getBooleanExtra("OK", false)) {
                // Missing LAT or LON extras fall back to 0.0. The new location is not written to
                // preferences here.
                latitude = data.getDoubleExtra("LAT", 0.0)
                longitude = data.getDoubleExtra("LON", 0.0)
                cityName = data.getStringExtra("CITY")
                updatePrayerTimes()
            }
        }
    }

    // -------------------------------------------------------------------------
    // alarm toggle clicks (tag 1-6 = fajr, sunrise, zuhar, asr, maghrib, isha)
    // -------------------------------------------------------------------------

    override fun onClick(v: View?) {
        // The tag is trimmed of spaces and control characters and parsed as an integer, so a
        // non-numeric tag throws NumberFormatException. Tags outside 1 to 6 return before the
        // counter update.
        when (v!!.tag.toString().trim { it <= ' ' }.toInt()) {
            1 -> {
                // A toggle is ignored while its time text is empty, though the counter below still
                // advances. Each branch only flips the flag, shows a toast and swaps the icon;
                // scheduling waits for onPause.
                if (fajarText.text.toString() != "") {
                    if (fajarOn) {
                        fajarOn = false
                        showToast("Fajar Alarm " + resources.getString(R.string.off))
                        fajarButton.setImageResource(R.drawable.clk_off)
                    } else {
                        fajarOn = true
                        showToast("Fajar Alarm " + resources.getString(R.string.on))
                        fajarButton.setImageResource(R.drawable.clk_on)
                    }
                }
            }
            2 -> {
                if (sunriseText.text.toString() != "") {
                    if (sunriseOn) {
                        sunriseOn = false
                        showToast("Sun Rise Alarm " + resources.getString(R.string.off))
                        sunriseButton.setImageResource(R.drawable.clk_off)
                    } else {
                        sunriseOn = true
                        showToast("Sunrise Alarm " + resources.getString(R.string.on))
                        sunriseButton.setImageResource(R.drawable.clk_on)
                    }
                }
            }
            3 -> {
                if (zuharText.text.toString() != "") {
                    if (zuharOn) {
                        zuharOn = false
                        showToast("Zuhar Alarm " + resources.getString(R.string.off))
                        zuharButton.setImageResource(R.drawable.clk_off)
                    } else {
                        zuharOn = true
                        showToast("Zuhar Alarm " + resources.getString(R.string.on))
                        zuharButton.setImageResource(R.drawable.clk_on)
                    }
                }
            }
            4 -> {
                if (asarText.text.toString() != "") {
                    if (asarOn) {
                        asarOn = false
                        showToast("Asar Alarm " + resources.getString(R.string.off))
                        asarButton.setImageResource(R.drawable.clk_off)
                    } else {
                        asarOn = true
                        showToast("Asar Alarm " + resources.getString(R.string.on))
                        asarButton.setImageResource(R.drawable.clk_on)
                    }
                }
            }
            5 -> {
                if (maghribText.text.toString() != "") {
                    if (maghribOn) {
                        maghribOn = false
                        showToast("Maghrib Alarm " + resources.getString(R.string.off))
                        maghribButton.setImageResource(R.drawable.clk_off)
                    } else {
                        maghribOn = true
                        showToast("Maghrib Alarm " + resources.getString(R.string.on))
                        maghribButton.setImageResource(R.drawable.clk_on)
                    }
                }
            }
            6 -> {
                if (ishaText.text.toString() != "") {
                    if (ishaOn) {
                        ishaOn = false
                        showToast("Isha Alarm " + resources.getString(R.string.off))
                        ishaButton.setImageResource(R.drawable.clk_off)
                    } else {
                        ishaOn = true
                        showToast("Isha Alarm " + resources.getString(R.string.on))
                        ishaButton.setImageResource(R.drawable.clk_on)
                    }
                }
            }
            else -> return
        }
        // The shared counter is reset to 0 once it reaches 2.
        appSettings.count++
        if (appSettings.count >= 2) {
            appSettings.count = 0
        }
    }

    // -------------------------------------------------------------------------
    // alarm scheduling
    // -------------------------------------------------------------------------

    // timeStr format: "hh:mm a" e.g. "05:30 am"
    fun setAlarm(isFajar: Boolean, timeStr: String?, alarmId: Int) {
        // timeStr must split into at least three parts: "05:30 PM" gives "05", "30" and "PM". Any
        // other shape, such as a time without a marker, makes parts[2] throw, and a null timeStr
        // throws at the !!.
        val parts = timeStr!!.split(":", " ")
        val hourStr = parts[0]
        val minuteStr = parts[1]
        val amPm = parts[2]

        Log.v("Alarm Time $alarmId", "$hourStr:$minuteStr $amPm")

        val alarmCal = Calendar.getInstance()
        val h = hourStr.trim { it <= ' ' }.toInt()
        // Calendar.HOUR runs 0 to 11, so 12 becomes 0: "12:15 AM" schedules 00:15 and "12:15 PM"
        // schedules 12:15. Other fields, such as the date, stay at the current instant's values.
        if (h == 12) {
            alarmCal.set(Calendar.HOUR, 0)
        } else {
            alarmCal.set(Calendar.HOUR, h)
        }
        alarmCal.set(Calendar.MINUTE, minuteStr.trim { it <= ' ' }.toInt())
        alarmCal.set(Calendar.SECOND, 0)
        alarmCal.set(Calendar.MILLISECOND, 0)
        // Any marker other than am, in any letter case, is taken as PM.
        if (amPm.equals("am", ignoreCase = true)) {
            alarmCal.set(Calendar.AM_PM, Calendar.AM)
        } else {
            alarmCal.set(Calendar.AM_PM, Calendar.PM)
        }

        // if the time has already passed today, schedule for tomorrow
        if (System.currentTimeMillis() > alarmCal.timeInMillis) {
            // Example: at 18:00 a 05:30 alarm computes as today's 05:30, which has passed, so one
            // day of 86400000 ms is added and it first fires tomorrow.
            alarmCal.timeInMillis += 86400000
        }

        // ID carries the alarm number as a string and CHKFAJAR carries the isFajar flag for
        // AlarmReceiver.
        val intent = Intent(activity, AlarmReceiver::class.java)
        intent.putExtra("ID", alarmId.toString())
        intent.putExtra("CHKFAJAR", isFajar)

        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP wakes the device at wall-clock time. The alarm repeats every 86400000 ms from
        // the first trigger, so it stays at today's computed time until a later onPause cancels
        // and sets it again; alarmId doubles as the request code, giving each prayer its own slot.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            alarmCal.timeInMillis,
            86400000L,
            PendingIntent.getBroadcast(
                activity, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Builds an intent with the same receiver class and request code as setAlarm. PendingIntent
     * matching ignores extras, so leaving out CHKFAJAR does not stop it from matching the
     * scheduled alarm.
     */
    fun cancelAlarm(alarmId: Int) {
        val intent = Intent(activity, AlarmReceiver::class.java)
        intent.putExtra("ID", alarmId.toString())
        val pendingIntent = PendingIntent.getBroadcast(
            activity, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Removes the alarm from AlarmManager and then cancels the PendingIntent itself, so it can
        // no longer be sent.
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    // -------------------------------------------------------------------------
    // prayer time calculation
    // -------------------------------------------------------------------------

    fun updatePrayerTimes() {
        // Recomputes all seven times for the stored latitude and longitude and today's date. It
        // sets up the calculator's engine from preferences, runs the iterative calculation inline
        // and writes the formatted results to the text views.
        val today = Date()
        calendar = Calendar.getInstance()
        calendar.time = today
        val cal = calendar

        // Throws if onCreateView ran without an activity, because prayerCalculator is then null.
        val engine = prayerCalculator!!
        val lat = latitude
        val lon = longitude
        val isDefaultLocation = needsLocation
        val availableIds = TimeZone.getAvailableIDs()

        val prefs = engine.appPrefs.preferences
        var tz: Double
        if (isDefaultLocation) {
            // getOffset returns milliseconds, including any daylight offset in effect now. Integer
            // division by 1000 and 60, then division by 60.0, gives hours: 19800000 ms becomes 330
            // minutes and then 5.5.
            tz = TimeZone.getDefault().getOffset(Date().time) / 1000 / 60 / 60.toDouble()
        } else {
            val tzString = prefs.getString("TimeZoneValue", "")!!
            if (tzString != "") {
                tz = tzString.toDouble()
            } else {
                tz = TimeZone.getDefault().getOffset(Date().time) / 1000 / 60 / 60.toDouble()
            }
        }
        engine.timezone = tz
        // juristic is 1 for HANAFI and 0 otherwise and picks the asrJuristic setting below.
        engine.juristic = if (context!!.getSharedPreferences("com.example.settings", 0).getString("check", null) == "HANAFI") 1 else 0
        // calc_meth defaults to 3 and adjustment to 0.
        engine.calcMethod = prefs.getInt("calc_meth", 3)
        val adjustMethod = prefs.getInt("adjustment", 0)

        val ppe = engine.engine
        // Twelve-hour output, which decides the branch taken in the formatting loop at the end.
        ppe.formatMode = ppe.formatTwelveHour

        when (engine.juristic) {
            0 -> ppe.asrJuristic = 0
            1 -> ppe.asrJuristic = ppe.juristicHanafi
        }

        // calc_meth values 0 and 7 both select method 0. A value outside 0 to 7 leaves
        // calculationMethod as the engine already had it, and the adjustment switch below does the
        // same for values outside 0 to 3.
        when (engine.calcMethod) {
            0, 7 -> ppe.calculationMethod = 0
            1 -> ppe.calculationMethod = ppe.methodFajr18Isha18
            2 -> ppe.calculationMethod = ppe.methodFajr15Isha15
            3 -> ppe.calculationMethod = ppe.methodFajr18Isha17
            4 -> ppe.calculationMethod = ppe.methodFajr18_5Isha90Min
            5 -> ppe.calculationMethod = ppe.methodFajr19_5Isha17_5
            6 -> ppe.calculationMethod = ppe.methodFajr17_7Isha14
        }

        when (adjustMethod) {
            0 -> ppe.latitudeMethod = 0
            1 -> ppe.latitudeMethod = ppe.modeMidnightHalf
            2 -> ppe.latitudeMethod = ppe.modeOneSeventh
            3 -> ppe.latitudeMethod = ppe.modeAngleBased
        }

        // With day_light_saving on, all seven times get 60 extra minutes, added after the
        // calculation and high-latitude correction.
        val saving = prefs.getBoolean("day_light_saving", false)
        for (idx in 0..6) {
            if (saving) {
                ppe.offsetsMinutes[idx] = 60
            } else {
                ppe.offsetsMinutes[idx] = 0
            }
        }

        // The engine gets the location and zone used by the loop and the clock-time shift below.
        val timezone = engine.timezone
        val year = cal.get(Calendar.YEAR)
        val mon1Based = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        ppe.latitude = lat
        ppe.longitude = lon
        ppe.timeZone = timezone

        // Julian day from the Gregorian date by the usual formula, with January and February
        // counted as months 13 and 14 of the previous year. For month 1 with year 2024, adjMon is
        // 13 and adjYear 2023, so centuryPart is floor(20.23) = 20 and the correction term 2 − 20
        // + floor(20 / 4) is −13.
        val adjMon: Double
        val adjYear: Double
        if (mon1Based <= 2) {
            adjYear = (year - 1).toDouble()
            adjMon = (mon1Based + 12).toDouble()
        } else {
            adjYear = year.toDouble()
            adjMon = mon1Based.toDouble()
        }
        val centuryPart = floor(adjYear / 100.0)
        val greg = 2 - centuryPart + floor(centuryPart / 4.0) + day + floor((adjMon + 1) * 30.6001)
        // floor(365.25 × (adjYear + 4716)) plus greg minus 1524.5 gives the day number at
        // midnight. Subtracting lon/360 shifts it by the longitude as a fraction of a turn, 0.25
        // day at longitude 90.
        ppe.julianDay = floor(365.25 * (adjYear + 4716)) + greg - 1524.5 - lon / 360.0

        // These are first guesses in hours, in this fixed order: fajr, sunrise, dhuhr, asr,
        // sunset, maghrib, isha. Every index below and in ppe.offsetsMinutes uses this order.
        var mainTimes = doubleArrayOf(5.0, 6.0, 12.0, 13.0, 18.0, 18.0, 18.0)

        // Each methodParams entry is a DoubleArray read by position. [0] is the fajr angle. When
        // [1] or [3] is 1.0, [2] and [4] are minutes after sunset and after maghrib; otherwise
        // they are the maghrib and isha angles.
        val paramsMap = ppe.methodParams
        // refine the day times by repeated evaluation on day fractions
        for (i in 1..ppe.iterations) {
            // ppe.iterations sets the number of passes. Each pass divides the previous values by
            // 24 into day fractions, at which the sun position is evaluated; with zero passes the
            // hour guesses stay as they are.
            for (j in 0..6) {
                mainTimes[j] = mainTimes[j] / 24.0
            }
            val dayTimes = DoubleArray(7)
            // Fajr passes 180 minus its method angle. Sunrise passes 179.167, which is 180 minus
            // the 0.833 that sunset uses below.
            dayTimes[0] = ppe.computeHourAngleTime(180.0 - (paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[0], mainTimes[0])
            dayTimes[1] = ppe.computeHourAngleTime(179.167, mainTimes[1])
            // Dhuhr is 12 minus the second value from sunPosition at that day fraction, passed
            // through normalizeHours.
            dayTimes[2] = PrayerEngine.normalizeHours(12.0 - PrayerEngine.sunPosition(ppe.julianDay + mainTimes[2])[1])
            // asrStep is asrJuristic plus one. The Asr angle is the negated arc cotangent, via
            // atan2(1, x), of the tangent of the gap between latitude and sunPosition's first
            // value plus asrStep.
            val asrStep = ppe.asrJuristic + 1
            dayTimes[3] = ppe.computeHourAngleTime(
                -PrayerEngine.toDegrees(
                    atan2(
                        1.0,
                        tan(abs(ppe.latitude - PrayerEngine.sunPosition(ppe.julianDay + mainTimes[3])[0]) * 3.141592653589793 / 180.0) + asrStep
                    )
                ),
                mainTimes[3]
            )
            dayTimes[4] = ppe.computeHourAngleTime(0.833, mainTimes[4])
            dayTimes[5] = ppe.computeHourAngleTime((paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[2], mainTimes[5])
            dayTimes[6] = ppe.computeHourAngleTime((paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[4], mainTimes[6])
            mainTimes = dayTimes
        }
        // Shifts every time from local solar hours to the clock: at zone 5.5 and longitude 74.25
        // each time gains 5.5 − 4.95 = 0.55 hours.
        for (i in mainTimes.indices) {
            mainTimes[i] = mainTimes[i] + (ppe.timeZone - ppe.longitude / 15)
        }
        mainTimes[2] = mainTimes[2] + 0.0

        // Minute-based steps run in this order because isha builds on maghrib. With [2] at 1,
        // maghrib becomes sunset plus one minute, and with [4] at 90, isha becomes maghrib plus
        // 1.5 hours.
        if ((paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[1] == 1.0) {
            mainTimes[5] = mainTimes[4] + (paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[2] / 60
        }
        if ((paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[3] == 1.0) {
            mainTimes[6] = mainTimes[5] + (paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[4] / 60
        }

        if (ppe.latitudeMethod != 0) {
            // nightPortion is the night length from sunset to sunrise, wrapped by fixHour. Fajr is
            // moved to sunrise minus, and isha and maghrib to sunset plus, nightFactor of its angle
            // times that length, only when the time is NaN or lies further out than that.
            val nightPortion = PrayerEngine.normalizeHours(mainTimes[1] - mainTimes[4])
            // getCorrectionFactor turns an angle into a share of nightPortion, and for fajr that
            // share is counted back from sunrise.
            val fajrPortion = ppe.getCorrectionFactor((paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[0]) * nightPortion
            if (mainTimes[0].isNaN() || PrayerEngine.normalizeHours(mainTimes[1] - mainTimes[0]) > fajrPortion) mainTimes[0] = mainTimes[1] - fajrPortion
            // Isha uses 18 degrees when its method value is in minutes ([3] = 1.0) and the
            // method's own angle otherwise; maghrib below does the same with 4 degrees.
            var ishaAngle = 18.0
            if ((paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[3] == 0.0) {
                ishaAngle = (paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[4]
            }
            val ishaPortion = ppe.getCorrectionFactor(ishaAngle) * nightPortion
            if (mainTimes[6].isNaN() || PrayerEngine.normalizeHours(mainTimes[6] - mainTimes[4]) > ishaPortion) mainTimes[6] = mainTimes[4] + ishaPortion
            var maghribAngle = 4.0
            if ((paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[1] == 0.0) {
                maghribAngle = (paramsMap.getValue(ppe.calculationMethod) as DoubleArray)[2]
            }
            val maghribPortion = ppe.getCorrectionFactor(maghribAngle) * nightPortion
            if (mainTimes[5].isNaN() || PrayerEngine.normalizeHours(mainTimes[5] - mainTimes[4]) > maghribPortion) mainTimes[5] = mainTimes[4] + maghribPortion
        }

        // offsetsMinutes is indexed in the same seven-time order, and each entry is converted to
        // hours here.
        for (i in mainTimes.indices) {
            mainTimes[i] = mainTimes[i] + ppe.offsetsMinutes[i] / 60.0
        }

        val formatted = ArrayList<String>()
        // formatMode was set to formatTwelveHour above, and that value decides which branch fills
        // the list.
        if (ppe.formatMode == ppe.formatRaw) {
            for (i in mainTimes.indices) formatted.add(mainTimes[i].toString())
        } else {
            for (i in 0..6) {
                val timeStr: String = when (ppe.formatMode) {
                    ppe.formatTwelveHour -> ppe.formatTime(mainTimes[i], false)
                    ppe.formatTwelveHourNoSuffix -> ppe.formatTime(mainTimes[i], true)
                    else -> {
                        val t = mainTimes[i]
                        when {
                            java.lang.Double.isNaN(t) -> ppe.invalidTimeText
                            else -> {
                                // Adding 1/120 hour, half a minute, makes the floor below round to
                                // the nearest minute. For example, 13.4925 becomes 13.50083, so
                                // hours is 13 and minutes is floor(30.05) = 30.
                                val t2 = PrayerEngine.normalizeHours(t + 0.008333333333333333)
                                val hours = floor(t2).toInt()
                                val minutes = floor((t2 - hours) * 60.0)
                                (when {
                                    // Zero padding: hours 5 and minutes 5 give "05:0" plus "5" =
                                    // "05:05", while hours 13 and minutes 30 give "13:" plus "30"
                                    // = "13:30".
                                    hours in 0..9 && minutes in 0.0..9.0 -> "0$hours:0"
                                    hours in 0..9 -> "0$hours:"
                                    !(minutes < 0) && !(minutes > 9) -> "$hours:0"
                                    else -> "$hours:"
                                }) + Math.round(minutes)
                            }
                        }
                    }
                }
                formatted.add(timeStr)
            }
        }

        // The leading "1" moves every time up one index: fajr 1, sunrise 2, dhuhr 3, asr 4, sunset
        // 5, maghrib 6 and isha 7.
        formatted.add(0, "1")
        timings = formatted

        cityText.text = cityName
        val pref = context?.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE)
        // Resets the isChecked flag in a separate preferences file each time the times are
        // recomputed.
        pref?.edit()?.putBoolean("isChecked", false)?.apply()

        fajarText.text = timings[1]
        sunriseText.text = timings[2]
        zuharText.text = timings[3]
        asarText.text = timings[4]
        // Index 5, sunset, has no text view and is not shown.
        maghribText.text = timings[6]
        ishaText.text = timings[7]
    }

    // -------------------------------------------------------------------------
    // helper
    // -------------------------------------------------------------------------

    fun showToast(message: String) {
        // Shows the message in the screen centre and cancels it after 400 ms, before the
        // LENGTH_SHORT duration ends.
        val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ toast.cancel() }, 400)
    }

    companion object {
        const val zeroConstant = 0
    }
}
