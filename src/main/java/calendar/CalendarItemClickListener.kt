/*
 * Reacts to taps on a Hijri month grid by telling CalendarAdapter whether the tapped cell is the
 * view's selected date, and by showing that day's Gregorian date in engMonthView. The selected
 * date string is split on "-" into year, month and day, then checked against the adapter's shared
 * hijriYear, hijriMonth and dayNumbers; HijriConverter then converts the tapped day, shifted by
 * the stored "HijriCorrection".
 */
package calendar

import app.calendar.CalendarAdapter
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.app.qiblacompass.view.MFCalendarView
import hijri.HijriConverter
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

class CalendarItemClickListener(val calendarView: MFCalendarView) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // Cells showing "0" are placeholders before day 1: no highlight and no date to show.
        if(view.findViewById<TextView>(R.id.date).text!="0"){
            // markToday gets true only when day, month and year all match, with each part compared
            // as a string. For example, "1445-9-12" against dayNumbers[position] "12", hijriMonth
            // 9 and hijriYear 1445 passes true, and any single mismatch passes false.
            if (calendarView.currentSelectedDate!!.split("-")[2].equals(CalendarAdapter.dayNumbers!![position]))
            {
                if (calendarView.currentSelectedDate!!.split("-")[1].equals(""+CalendarAdapter.hijriMonth))
                {
                    if (calendarView.currentSelectedDate!!.split("-")[0].equals(""+CalendarAdapter.hijriYear))
                    {
                        (parent.adapter as CalendarAdapter).markToday(view, true)
                    }
                    else
                    {
                        (parent.adapter as CalendarAdapter).markToday(view, false)
                    }
                }
                else
                {
                    (parent.adapter as CalendarAdapter).markToday(view, false)
                }
            }
            else
            {
                (parent.adapter as CalendarAdapter).markToday(view, false)
            }
        }
        if (view.findViewById<TextView>(R.id.date).text == "0") return

        // engDate is read as year, month, day: [2024, 3, 22] yields monthAbbreviations[2] + " 22,
        // 2024". A missing HijriCorrection counts as 0.
        val engDate = HijriConverter.convert(CalendarAdapter.hijriYear,CalendarAdapter.hijriMonth,CalendarAdapter.dayNumbers!![position].toInt(),calendarView.preferences!!.prefs.getInt("HijriCorrection", 0))
        calendarView.engMonthView!!.text = calendarView.monthAbbreviations[engDate[1]-1]+" "+engDate[2]+", "+engDate[0]
    }
}
