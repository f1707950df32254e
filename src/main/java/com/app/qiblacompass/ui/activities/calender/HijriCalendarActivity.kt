/*
 * Shows the activity_hijri_calendar layout; the screen's behaviour comes from the views that
 * layout declares.
 */
package com.app.qiblacompass.ui.activities.calender

import android.app.Activity
import android.os.Bundle
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

class HijriCalendarActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hijri_calendar)
    }
}
