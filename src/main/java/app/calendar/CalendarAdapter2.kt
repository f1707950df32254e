/*
 * Builds a 31-row table for the thirty days starting on day 1 of Hijri month 9 of the current
 * year, with a header row first. The constructor moves a shared Calendar forward one day at a
 * time. For each day it fills the dates and timings arrays, schedules two exact alarms through
 * scheduleAlarm, and records in todayPosition which row matches today. getPrayerTimes reads that
 * same Calendar, so scheduleAlarm must run while the Calendar still points at the day being
 * filled. getView only reads the arrays, and applyTime turns a formatted "h:mm AM/PM" time into
 * Calendar fields.
 */
package app.calendar

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.app.qiblacompass.ui.activities.calender.CalendarDisplayActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import alarm.AlarmReceiver2
import prayer.PrayerTimeCalculator2
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import hijri.HijriConverter

class CalendarAdapter2(private val activity: Activity, private val items: List<*>) :
    BaseAdapter() {

    /**
     * The constructor fills indices 1 to 30, one per day; index 0 stays null because row 0 is the
     * header.
     */
    private val dates = arrayOfNulls<String>(32)
    /**
     * Each entry joins prayer time 0 and prayer time 4 with "@@", and getView splits them back
     * into the Sehri and Iftari columns.
     */
    private val timings = arrayOfNulls<String>(32)

    private val inflater: LayoutInflater

    /**
     * Starts on the first day of the table and ends one day past the last once the constructor
     * finishes; getPrayerTimes copies its date, so where it points at call time decides which day
     * is computed.
     */
    private val calendar: Calendar

    init {
        inflater = this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val displayActivity = this.activity as CalendarDisplayActivity?
        var preferences: SharedPreferences? = null
        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        } catch (ignored: Exception) {
        }

        // The stored adjustment is negated and passed to both conversions, which shifts the Hijri
        // date by that many days.
        val day_adjustment = preferences?.getInt("day_adjustment", 0) ?: 0
        this.calendar = Calendar.getInstance()

        // Converts 1 January of the current Gregorian year to Hijri only to learn the Hijri year,
        // which is in index 0.
        val today = HijriConverter.toHijri(
            Calendar.getInstance().get(Calendar.YEAR),
            1,
            1,
            day_adjustment * -1
        )

        // Indices 0, 1 and 2 hold the Gregorian year, the 1-based month and the day, so the month
        // is reduced by one below to fit Calendar's 0-based MONTH.
        val gregorianDate = HijriConverter.toGregorian(
            today[0],
            9,
            1,
            day_adjustment * -1
        )

        getCalendar().set(Calendar.YEAR, gregorianDate[0])
        getCalendar().set(Calendar.MONTH, gregorianDate[1] - 1)
        getCalendar().set(Calendar.DATE, gregorianDate[2])

        // Stays -1 if none of the thirty days is today, so no row is highlighted.
        todayPosition = -1
        for (i in 1..30) {
            val postFormater = SimpleDateFormat("E dd MMM, yyyy")
            val prayerTimes = PrayerTimeCalculator2(activity, getCalendar().getTime()).getFormattedTimes()
            timings[i] = prayerTimes[0] + "@@" + prayerTimes[4]
            val sdf = SimpleDateFormat("yyyyMMdd")
            // Request codes become 101 to 130 for time 0 and 205 to 234 for time 4, so the sixty
            // alarms never share a PendingIntent.
            scheduleAlarm(0, i + 100)
            scheduleAlarm(4, i + 200)
            val mdy = "" + sdf.format(getCalendar().getTime())
            val now = Date()
            val calnow = Calendar.getInstance()
            calnow[Calendar.SECOND] = 0
            calnow[Calendar.MINUTE] = 0
            calnow[Calendar.HOUR] = 0
            calnow[Calendar.MONTH] = now.month
            calnow[Calendar.DATE] = now.date
            calnow[Calendar.YEAR] = now.year + 1900
            val mdy2 = "" + sdf.format(calnow.getTime())
            // Both sides are yyyyMMdd strings, so a result of 0 means the same calendar day
            // whatever the time of day.
            val dayDiff = mdy.compareTo(mdy2)
            if (dayDiff == 0) {
                todayPosition = i
            }
            val dateStr = "" + postFormater.format(getCalendar().getTime())
            dates[i] = dateStr
            // Moves to the next day; this must stay last in the loop because every step above
            // reads the current day.
            getCalendar().add(Calendar.DATE, 1)
        }

    }

    /**
     * Overwrites the caller's year, month and date with the adapter's current day, keeps the
     * caller's time fields, and returns the formatted times for that day.
     */
    fun getPrayerTimes(calendar: Calendar): Array<String> {
        calendar[Calendar.YEAR] = getCalendar()[Calendar.YEAR]
        calendar[Calendar.MONTH] = getCalendar()[Calendar.MONTH]
        calendar[Calendar.DATE] = getCalendar()[Calendar.DATE]
        return PrayerTimeCalculator2(activity, calendar.getTime()).getFormattedTimes()
    }

    fun scheduleAlarm(position: Int, id: Int) {
        val alarmReceiver =
            Intent(activity, AlarmReceiver2::class.java)
        alarmReceiver.putExtra("position", position)
        alarmReceiver.putExtra("id", id)

        val calendarNow = Calendar.getInstance()

        // Get Prayer Times & Compare
        val calendarToday = Calendar.getInstance()
        // calendarToday ends up on the day being filled, at the prayer time picked by position; if
        // that moment has already passed, no alarm is set.
        applyTime(calendarToday, getPrayerTimes(calendarToday), position)
        val calendarFinal: Calendar? =
            if (calendarToday.before(calendarNow)) {
                null // Skip if prayer time already past
            } else {
                // Prayer time today
                applyTime(calendarNow, getPrayerTimes(calendarNow), position)
                calendarNow
            }

        if (calendarFinal != null) {
            try {
                val alarmManager = activity
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code
                // before the new one is set, so rebuilding the adapter reschedules alarms instead
                // of adding copies.
                val pending = PendingIntent.getBroadcast(
                    activity,
                    id + position,
                    alarmReceiver,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendarFinal.timeInMillis,
                    pending
                )
            } catch (e: Exception) {
                // Any exception is printed and only that alarm is skipped; the constructor loop
                // carries on.
                e.printStackTrace()
            }
        }
    }

    override fun getCount(): Int {
        // One header row plus thirty day rows.
        return 31
    }

    override fun getItem(position: Int): Any? {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun getCalendar(): Calendar {
        return calendar
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: CalendarHolder
        val rowView: View
        // Views are inflated and cached only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = CalendarHolder()
            rowView = inflater.inflate(R.layout.ramdhan_context, parent, false)
            holder.dayText = rowView.findViewById<View>(R.id.day) as TextView
            holder.dateText = rowView.findViewById<View>(R.id.date) as TextView
            holder.seheriText = rowView.findViewById<View>(R.id.seheriTime) as TextView
            holder.aftariText = rowView.findViewById<View>(R.id.aftariTime) as TextView
            holder.currentLayout = rowView.findViewById<View>(R.id.currentLayout) as LinearLayout

            rowView.setTag(holder)
        } else {
            rowView = convertView
            holder = rowView.tag as CalendarHolder
        }

        // Row 0 shows the column titles; every other row reads dates and timings at its own index.
        if (position == 0) {
            holder.dayText!!.setText("Day")
            holder.dateText!!.setText("Date")
            holder.seheriText!!.setText("Sehri")
            holder.aftariText!!.setText("Iftari")

        } else {
            holder.dayText!!.setText("" + position)
            holder.dateText!!.setText(dates[position])
            // The "@@" separator gives two parts: part 0 for Sehri and part 1 for Iftari.
            holder.seheriText!!.setText(timings[position]!!.split("@@")[0])
            holder.aftariText!!.setText(timings[position]!!.split("@@")[1])
        }

        // The background is set on every row, not only today's, so a recycled row never keeps the
        // highlight.
        holder.currentLayout!!.setBackgroundColor(Color.parseColor(if (position == todayPosition) "#aa000000" else "#00000000"))
        return rowView
    }

    companion object {

        /**
         * One value is shared by all instances of the adapter; each constructor resets it, and
         * getView compares each position against it.
         */
        var todayPosition = -1

        // Sets hour and minute from the "H:M" part before the first space of the time at position
        fun applyTime(calendarNow: Calendar, prayerTimes: Array<out String?>, position: Int) {
            // HOUR is the 12-hour field (0-11), so 12 becomes 0; AM_PM comes from the part after
            // the space. For example, "05:07 PM" gives HOUR 5, MINUTE 7 and PM, and "12:31 PM"
            // gives 12:31.
            calendarNow[Calendar.AM_PM] = if (prayerTimes[position]!!.split(" ")[1] == "PM") Calendar.PM else Calendar.AM
            calendarNow[Calendar.HOUR] = Integer.parseInt(
                prayerTimes[position]!!.split(" ").toTypedArray()[0]
                    .split(":").toTypedArray()[0]
            ) % 12
            calendarNow[Calendar.MINUTE] = Integer.parseInt(
                prayerTimes[position]!!.split(" ").toTypedArray()[0]
                    .split(":").toTypedArray()[1]
            )
            // Clearing the seconds makes the alarm fire exactly on the minute.
            calendarNow[Calendar.SECOND] = 0
        }
    }

}
