package androidx.activity

import com.app.qiblacompass.view.MFCalendarView

// Calendar refresh task (kind 14): redraws the month grid.
class d_2(private val kind: Int, private val calendarView: MFCalendarView) : Runnable {
    override fun run() {
        calendarView.calendaradapter?.notifyDataSetChanged()
    }
}
