/*
 * Shows a list with one row per line of the bundled asset "Tafseer/SurahIndex.txt", drawn by
 * CalendarAdapter2, and scrolls it near the adapter's todayPosition. onCreate inflates the layout
 * and reads "day_adjustment". It then loads the asset and splits it into the shared dataList
 * before attaching the adapter and the click listeners. The back button and the settings icon both
 * go to ActivityClickListener, with codes 3 and 0.
 */
package com.app.qiblacompass.ui.activities.calender

import app.calendar.CalendarAdapter2
import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Window
import android.widget.ImageView
import android.widget.ListView
import java.io.IOException
import java.io.InputStream
import listeners.ActivityClickListener
import listeners.EmptyItemClickListener
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.databinding.ActivityCalendarDisplayBinding
import support.ActivityHelper

class CalendarDisplayActivity : Activity() {

    var helper: ActivityHelper? = null
    lateinit var binding: ActivityCalendarDisplayBinding
    lateinit var backButton: ImageView
    lateinit var nameList: ListView
    var dayAdjustment = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityCalendarDisplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        backButton = findViewById(R.id.back)
        nameList = findViewById(R.id.namelist)
        nameList.setSelection(0)
        helper = ActivityHelper(this)

        var preferences: SharedPreferences? = null
        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(this)
        } catch (e: Exception) {
        }
        // Stays 0 when the preferences could not be opened or the key is absent.
        dayAdjustment = preferences?.getInt("day_adjustment", 0) ?: 0
        var dataString = ""
        try {
            val inputStream: InputStream = this.getAssets().open("Tafseer/SurahIndex.txt")
            // The whole asset is read into one buffer sized by available(); on IOException the
            // text stays empty and the list is built from that.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            dataString = String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
        }
        // Dropping carriage returns lets Windows line endings split cleanly, so "a\r\nb" becomes
        // the rows "a" and "b".
        dataString = dataString.replace("\r", "")


         // dataList lives in the companion and is lateinit, so reading it before this line has run
         // throws.
         dataList = listOf(*dataString.split("\n").toTypedArray())
        val adapter = CalendarAdapter2(
            this,
            dataList
        )
        nameList.setAdapter(adapter)
        // todayPosition is read only after the adapter is built. A value of -1 skips scrolling,
        // and 5 selects row 4, so the row before today sits at the top.
        if(CalendarAdapter2.todayPosition>-1)
        nameList.setSelection(CalendarAdapter2.todayPosition-1)
        backButton.setOnClickListener(ActivityClickListener(this,3))
        nameList.onItemClickListener= EmptyItemClickListener();
        binding.setting.setOnClickListener(ActivityClickListener(this,0))
    }
    companion object{
        var activeDialog: Dialog? = null
        lateinit var dataList: List<String>
    }
}
