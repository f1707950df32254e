/*
 * When calendaradapter is still null, the ?. makes run do nothing.
 */
package com.app.qiblacompass.view

// Calendar refresh task (kind 14): redraws the month grid.
class CalendarRefreshTask(private val kind: Int, private val calendarView: MFCalendarView) : Runnable {
    override fun run() {
        calendarView.calendaradapter?.notifyDataSetChanged()
    }
}
