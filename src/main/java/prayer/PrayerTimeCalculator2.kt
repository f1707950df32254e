/*
 * Computes one day's prayer times for a stored location and prepares them for display, all inside
 * the constructor. The constructor splits the given date into fields and configures a
 * PrayerTimeCalculator from saved preferences: Asr juristic rule, calculation convention and
 * high-latitude rule. It then reads latitude, longitude and time zone into the companion fields
 * and computes the times. The list goes through a fixed order: one entry near the end is dropped,
 * the daylight shift is applied, then the per-prayer manual corrections, and finally the display
 * suffixes are built. getFormattedTimes reads these results and needs a constructor that finished
 * without throwing.
 */
package prayer

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import app.util2.AppHelper

/**
 * Registered as a LocationListener, but every callback is empty, so coordinates come only from
 * preferences read once during construction.
 */
class PrayerTimeCalculator2(
    mContext: Activity,
    date: Date?
) : LocationListener {

    private val context: Context = mContext
    /**
     * Replaced by the stored "JuristicMethod" value; any value other than exactly "Shafi" selects
     * the Hanafi rule at the assignment to asrJuristic.
     */
    private var juristicMethod: String? = "Shafi"
    private val settings: LocationPrefs
    /**
     * Times as colon-separated strings indexed from Fajr, rewritten in place by the daylight and
     * correction passes; null until the constructor completes.
     */
    private var prayerTimes: ArrayList<String>? = null
    /**
     * Computed with the same arguments as prayerTimes; it gets the entry removal and daylight
     * shift but not the manual corrections.
     */
    private var prayerTimesAlt: ArrayList<String>? = null
    /**
     * Built from prayerTimes after all adjustments; getFormattedTimes appends entry i to time i.
     */
    private var prayerNames: ArrayList<String>? = null

    init {

        settings = LocationPrefs(mContext)
        juristicMethod = settings.prefs.getString("JuristicMethod", "Shafi")
        try {

            val calc = PrayerTimeCalculator(mContext)

            val cal = Calendar.getInstance()
            // kk yields hours 1–24, so midnight appears as 24; the fields are read by index below
            // as year, month, day, hour, minute.
            val format: DateFormat = SimpleDateFormat("yyyy/MM/dd/kk/mm")
            // A null date throws here. The outer catch passes it on to the caller, as it does any
            // failure that would leave prayerTimes or prayerNames unset.
            val strDate: String = format.format(date!!)
            val cdetail = strDate.split("/").toTypedArray()
            // dayName and validateDate throw ParseException on text that can't be parsed; that
            // error and a NumberFormatException are only logged here, and construction continues.
            try {
                val day = dayName(
                    cdetail[0].toInt(),
                    cdetail[1].toInt(),
                    cdetail[2].toInt()
                )
                validateDate(
                    cdetail[0].toInt(),
                    cdetail[1].toInt(),
                    cdetail[2].toInt()
                )
                // English weekday names are at least six letters, so taking three characters
                // cannot run past the end.
                val shortDay = day.substring(0, 3)
                val currentDate = ("" + cdetail[2])
                // With kk, both 24 and 12 give 0 and are shown as 12, while 13 becomes 1.
                val hour = cdetail[3].toInt() % 12
                val currentHour = AppHelper.padTwoDigits("" + (if (hour != 0) hour else 12))
                val currentMinute = cdetail[4]
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e2: ParseException) {
                e2.printStackTrace()
            }
            calc.asrJuristic = if (juristicMethod == "Shafi") calc.juristicShafi else calc.juristicHanafi
            applyConvention(calc)
            // Stored values 0, 1 and 2 pick angle-based, middle-of-night and one-seventh; any
            // other value keeps the calculator's own default.
            val latitudeM: Int = settings.prefs.getInt("HighLatitude", 0)

            if (latitudeM == 0) {
                calc.latitudeMethod = calc.modeAngleBased
            }
            if (latitudeM == 1) {
                calc.latitudeMethod = calc.modeMidnightHalf
            }
            if (latitudeM == 2) {
                calc.latitudeMethod = calc.modeOneSeventh
            }
            // All seven offsets are zeroed, so only the later passes in this class shift the
            // times.
            val offsets = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            for (i in 0..6) {
                calc.offsetsMinutes[i] = offsets[i]
            }

            // stored location values fall back to their defaults when the preferences can't be opened
            var latitudePrefs: SharedPreferences? = null
            try {
                latitudePrefs = PreferenceManager.getDefaultSharedPreferences(mContext)
            } catch (e: Exception) {
            }
            // Results go into the shared companion fields, so each new instance overwrites what an
            // earlier one stored.
            latitude = if (latitudePrefs != null) latitudePrefs.getString("latitude", "0") else "0"
            var longitudePrefs: SharedPreferences? = null
            try {
                longitudePrefs = PreferenceManager.getDefaultSharedPreferences(mContext)
            } catch (e: Exception) {
            }
            longitude = if (longitudePrefs != null) longitudePrefs.getString("longitude", "0") else "0"
            var timeZonePrefs: SharedPreferences? = null
            try {
                timeZonePrefs = PreferenceManager.getDefaultSharedPreferences(mContext)
            } catch (e: Exception) {
            }
            timeZone = if (timeZonePrefs != null) timeZonePrefs.getString("timeZone", "5") else "5"

            // coordinates stored without a decimal point are scaled by 10000
            prayerTimes = calc.computePrayerTimes(
                cdetail[0].toInt(),
                cdetail[1].toInt(),
                cdetail[2].toInt(),
                if (!latitude!!.contains(".")) latitude!!.toDouble() / 10000 else latitude!!.toDouble(),
                if (!longitude!!.contains(".")) longitude!!.toDouble() / 10000 else longitude!!.toDouble(),
                timeZone!!.toDouble()
            )
            // A second list computed from identical inputs.
            prayerTimesAlt = calc.computePrayerTimes(
                cdetail[0].toInt(),
                cdetail[1].toInt(),
                cdetail[2].toInt(),
                if (!latitude!!.contains(".")) latitude!!.toDouble() / 10000 else latitude!!.toDouble(),
                if (!longitude!!.contains(".")) longitude!!.toDouble() / 10000 else longitude!!.toDouble(),
                timeZone!!.toDouble()
            )
            Log.d("Prayer Data", "" + prayerTimes)
            // Removes the entry at size-2 from each list; at least six entries must remain, since
            // the corrections and getFormattedTimes read indices 0 through 5.
            prayerTimes!!.removeAt(prayerTimes!!.size - 2)
            prayerTimesAlt!!.removeAt(prayerTimesAlt!!.size - 2)
            // Order matters: the daylight shift comes first, then the manual corrections act on
            // the shifted times, and findNextTimeSlot and the names see the fully adjusted list.
            applyDaylightSaving()
            applyManualCorrections()
            // Gets the current hour in kk form (1–24) and the minute.
            val currentFormatedTime = AppHelper.findNextTimeSlot(
                prayerTimes!!,
                cdetail[3].toInt(),
                cdetail[4].toInt()
            )
            val curtimes = currentFormatedTime.split(":").toTypedArray()
            // the seconds part must be numeric before the suffixes are built
            curtimes[2].toInt()
            curtimes[2].toInt()
            prayerNames = AppHelper.toAmPmList(prayerTimes!!)
        } catch (e: Exception) {
            // Rethrown unchanged, so any failure aborts construction and the caller never receives
            // a partly filled instance.
            throw e
        }
        val hijriMonths = context.resources.getStringArray(R.array.hijri_months)
    }

    /**
     * Replaces entries 0 to 5 in order with the value shifted by the matching stored correction.
     * Each step inserts the shifted value at index i, which pushes the original to i+1, and then
     * removes i+1. The final removeAt(6) is that removal for Isha, not a separate step, so the
     * list keeps its size and order.
     */
    private fun applyManualCorrections() {
        //get prayertimes manual correction settings from settings
        val fajrM: Int = settings.prefs.getString("ManualCorrFajr", "0")!!.toInt()
        val sunriseM: Int = settings.prefs.getString("ManualCorrSunrise", "0")!!.toInt()
        val duhrM: Int = settings.prefs.getString("ManualCorrDuhr", "0")!!.toInt()
        val asrM: Int = settings.prefs.getString("ManualCorrAsr", "0")!!.toInt()
        val maghribM: Int = settings.prefs.getString("ManualCorrMaghrib", "0")!!.toInt()
        val ishaM: Int = settings.prefs.getString("ManualCorrIsha", "0")!!.toInt()

        prayerTimes!!.add(
            0, AppHelper.offsetTime(
                fajrM, prayerTimes!![0]
            )
        )
        prayerTimes!!.removeAt(1)
        prayerTimes!!.add(
            1, AppHelper.offsetTime(
                sunriseM, prayerTimes!![1]
            )
        )
        prayerTimes!!.removeAt(2)
        prayerTimes!!.add(
            2, AppHelper.offsetTime(
                duhrM, prayerTimes!![2]
            )
        )
        prayerTimes!!.removeAt(3)
        prayerTimes!!.add(
            3,
            AppHelper.offsetTime(asrM, prayerTimes!![3])
        )
        prayerTimes!!.removeAt(4)
        prayerTimes!!.add(
            4, AppHelper.offsetTime(
                maghribM,
                prayerTimes!![4]
            )
        )
        prayerTimes!!.removeAt(5)
        prayerTimes!!.add(
            5, AppHelper.offsetTime(
                ishaM, prayerTimes!![5]
            )
        )
        prayerTimes!!.removeAt(6)
    }

    /**
     * This Method use to activate DAY LIGHT TO ALL CALAUATED TIMES
     **/
    private fun applyDaylightSaving() {
        //getting the day light saving settings which store as an index and add it to current prayertimes
        val DslAdjust: Int = settings.prefs.getInt("DayLight", 0)

        //get the count of prayertimes and increase if daylight saving activated
        val itr = prayerTimes!!.size
        // Inserting at i and then removing i+1 keeps the size equal to itr, so the loop bound
        // stays valid throughout.
        for (i in 0 until itr) {
            prayerTimes!!.add(
                i,
                AppHelper.offsetTime(DslAdjust * 60, prayerTimes!![i])
            )
            prayerTimes!!.removeAt(i + 1)
            prayerTimesAlt!!.add(
                i,
                AppHelper.offsetTime(DslAdjust * 60, prayerTimesAlt!![i])
            )
            prayerTimesAlt!!.removeAt(i + 1)
        }
    }

    /**
     * This Method set method settings for the prayertimes
     **/
    private fun applyConvention(calc: PrayerTimeCalculator) {
        //getting methods details configured in settings
        val methodTh = settings.prefs.getString("Convention", "3,16.0,14.0")
        val methodChars = methodTh!!.split(",").toTypedArray()
        // An id that matches none of these branches leaves the calculator's method unchanged.
        if (methodChars[0].equals("4")) {
            calc.calculationMethod = calc.methodFajr18_5Isha90Min
        }
        if (methodChars[0].equals("1")) {
            calc.calculationMethod = calc.methodFajr18Isha18
        }
        if (methodChars[0].equals("3")) {
            calc.calculationMethod = calc.methodFajr18Isha17
        }
        if (methodChars[0].equals("5")) {
            calc.calculationMethod = calc.methodFajr19_5Isha17_5
        }
        if (methodChars[0].equals("2")) {
            calc.calculationMethod = calc.methodFajr15Isha15
        }
        // Ids don't match constant numbers: "0" → methodCustom (7), "7" → 8, "8" → 0.
        if (methodChars[0].equals("0")) {
            calc.calculationMethod = calc.methodCustom
        }
        if (methodChars[0].equals("6")) {
            calc.calculationMethod = calc.methodFajr17_7Isha14
        }
        if (methodChars[0].equals("7")) {
            calc.calculationMethod = calc.methodFajr12Isha12
        }
        if (methodChars[0].equals("9")) {
            calc.calculationMethod = calc.methodFajr19_5Isha90Min
        }
        if (methodChars[0].equals("10")) {
            calc.calculationMethod = calc.methodZeroAngles
        }
        if (methodChars[0].equals("8")) {
            calc.calculationMethod = calc.methodFajr20Maghrib4
        }

    }

    /**
     * Returns the first six prayer times as 12-hour hh:mm followed by their suffix
     **/
    fun getFormattedTimes(): Array<String> {
        // Only the first six entries are formatted, so both prayerTimes and prayerNames need at
        // least six.
        val rtn = arrayOf("", "", "", "", "", "")
        for (i in 0..5) {
            // The hour is taken mod 12, with 0 shown as 12. For example, "13:05" gives 1 and
            // becomes "01:05", "0:30" becomes "12:30", and "12:00" also shows as 12. A space and
            // prayerNames[i] follow the minutes.
            rtn[i] = ("" + AppHelper
                .padTwoDigits(
                    "" + (prayerTimes!![i]
                        .split(":").toTypedArray()[0].toInt() % 12 + if ((prayerTimes!![i]
                            .split(":").toTypedArray()[0].toInt() % 12 == 0)
                    ) 12 else 0)
                ) + ":" + AppHelper
                .padTwoDigits(
                    prayerTimes!![i].split(":").toTypedArray()[1]
                ) + " " + prayerNames!![i])
        }
        return rtn
    }

    /**
     * Method GPS Location Changed
     **/
    override fun onLocationChanged(location: Location) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    /**
     * Shared by all instances and kept after they are gone; latitude is exposed as a static Java
     * field, the other two through accessors.
     */
    companion object {
        @JvmField var latitude: String? = null
        var longitude: String? = null
        var timeZone: String? = null
        /**
         * Builds "year-month-day", parses it in the default locale and formats the full English
         * weekday name, such as "Friday". SimpleDateFormat is lenient by default, so month 13
         * rolls into the next year, and only text that doesn't fit the pattern throws
         * ParseException.
         */
        @Throws(ParseException::class)
        fun dayName(year: Int, month: Int, day: Int): String {
            val s = String.format("%d-%d-%d", year, month, day)
            val inFormat = SimpleDateFormat("yyyy-M-d")
            val date = inFormat.parse(s)
            val monthfullNamesFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
            val monthname = monthfullNamesFormat.format(date)
            val daysFormat = SimpleDateFormat("MMM")
            val shortmon_name = daysFormat.format(date)
            return monthname
        }

        /**
         * Parses the same "year-month-day" form with the same lenient SimpleDateFormat, so
         * out-of-range numbers roll over, and only text that doesn't fit the pattern throws
         * ParseException.
         */
        @Throws(ParseException::class)
        fun validateDate(year: Int, month: Int, day: Int) {
            val s = String.format("%d-%d-%d", year, month, day)
            val inFormat = SimpleDateFormat("yyyy-M-d")
            val date = inFormat.parse(s)
            val daysFormat = SimpleDateFormat("MMM")
            val shortmon_name = daysFormat.format(date)
        }
    }
}
