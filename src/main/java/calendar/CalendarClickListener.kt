/*
 * Moves the calendar on a tap. Codes 0 and 1 step one Hijri month, read from CalendarAdapter at
 * click time, and roll the year over at the ends. Higher codes open the fixed month of an event
 * row in calendarView.eventYear.
 */
package calendar

import android.view.View
import app.calendar.CalendarAdapter
import com.app.qiblacompass.view.MFCalendarView

// 0 previous month, 1 next month (wrapping the year), 2..10 event rows 1..9 (each opens the Hijri month its row shows).
class CalendarClickListener(private val calendarView: MFCalendarView, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val month = CalendarAdapter.hijriMonth
        val year = CalendarAdapter.hijriYear
        when (code) {
            // Example: month 1 of year Y goes to month 12 of Y - 1, and month 5 goes to month 4 of
            // Y.
            0 -> if (month == 1) calendarView.setMonthAndYear(12, year - 1) else calendarView.setMonthAndYear(month - 1, year)
            1 -> if (month == 12) calendarView.setMonthAndYear(1, year + 1) else calendarView.setMonthAndYear(month + 1, year)
            else -> calendarView.setMonthAndYear(intArrayOf(1, 1, 3, 7, 8, 9, 10, 12, 12)[code - 2], calendarView.eventYear)
        }
    }
}
