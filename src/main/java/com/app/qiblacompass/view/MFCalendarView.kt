/*
 * Builds a Hijri calendar screen as a LinearLayout: it inflates a layout holding a month grid, a
 * title, a Gregorian date line, previous and next buttons and nine fixed event rows, then adds
 * that layout as a child. The constructor converts today's Gregorian date to Hijri with
 * HijriConverter and uses the result for the title. It fills each event row by converting a fixed
 * Hijri month and day in CalendarAdapter.hijriYear back to Gregorian. CalendarAdapter supplies the
 * grid cells and shares hijriMonth, hijriYear and needsRefresh as class-level state:
 * setMonthAndYear writes them and refresh reads them. setDate, setEvents and refresh change the
 * adapter and then post the same refresh task on the main-looper handler.
 */
package com.app.qiblacompass.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView


import com.google.android.gms.internal.ads.zb1

import app.calendar.CalendarAdapter

import calendar.CalendarClickListener
import calendar.CalendarItemClickListener

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import listener.CalendarViewListener

import prayer.LocationPrefs

import hijri.HijriConverter

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

@Suppress("unused", "NAME_SHADOWING")
class MFCalendarView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Indexed by Gregorian month minus one, so a converted month of 3 gives index 2, "Mar"; a
     * month outside 1..12 would throw.
     */
    val monthAbbreviations = arrayOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )
    // Hijri day of the month shown in each of the nine event rows
    private val eventDays = arrayOf("01", "10", "12", "27", "15", "01", "01", "09", "10")
    /**
     * Every Hijri/Gregorian conversion here goes through this one reference, always with 0 as the
     * last argument.
     */
    private val hijriConverter = HijriConverter
    /**
     * One instance is created and reused for every post, from init, refresh and setEvents alike.
     */
    private val refreshTask = CalendarRefreshTask(14, this)
    /**
     * Built in init from the constructor context, so a null context throws here; nothing else in
     * this class reads it.
     */
    lateinit var preferences: LocationPrefs
    /**
     * Replaced by setupCalendar, which also rebinds the grid to the new instance.
     */
    var calendaradapter: CalendarAdapter? = null
    /**
     * The same object is given to the adapter and later changed in place by setDate before it is
     * passed again through setCalendar.
     */
    private lateinit var calendar: GregorianCalendar
    /**
     * Stays null until setDate runs, so init always starts from the current day.
     */
    private var initialDate: String? = null
    /**
     * init stores the Hijri date as year-month-day without zero padding, for example month 9 and
     * day 1 give "-9-1". setDate stores the Gregorian yyyy-MM-dd text instead.
     */
    var currentSelectedDate: String? = null
    /**
     * Root of the inflated layout; every findViewById for the title, grid and buttons searches
     * inside it.
     */
    var view: View? = null
    private lateinit var eventView: View
    var gridview: ExpandableHeightGridView? = null
    lateinit var engMonthView: TextView
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private lateinit var handler: Handler
    /**
     * The nine numbered groups of name, date, month, Gregorian date and row views match eventDays
     * by index: suffix n uses eventDays[n - 1].
     */
    private lateinit var islName1: TextView
    private lateinit var islName2: TextView
    private lateinit var islName3: TextView
    private lateinit var islName4: TextView
    private lateinit var islName5: TextView
    private lateinit var islName6: TextView
    private lateinit var islName7: TextView
    private lateinit var islName8: TextView
    private lateinit var islName9: TextView
    private lateinit var islDate1: TextView
    private lateinit var islDate2: TextView
    private lateinit var islDate3: TextView
    private lateinit var islDate4: TextView
    private lateinit var islDate5: TextView
    private lateinit var islDate6: TextView
    private lateinit var islDate7: TextView
    private lateinit var islDate8: TextView
    private lateinit var islDate9: TextView
    private lateinit var islMonth1: TextView
    private lateinit var islMonth2: TextView
    private lateinit var islMonth3: TextView
    private lateinit var islMonth4: TextView
    private lateinit var islMonth5: TextView
    private lateinit var islMonth6: TextView
    private lateinit var islMonth7: TextView
    private lateinit var islMonth8: TextView
    private lateinit var islMonth9: TextView
    private lateinit var engDate1: TextView
    private lateinit var engDate2: TextView
    private lateinit var engDate3: TextView
    private lateinit var engDate4: TextView
    private lateinit var engDate5: TextView
    private lateinit var engDate6: TextView
    private lateinit var engDate7: TextView
    private lateinit var engDate8: TextView
    private lateinit var engDate9: TextView
    private lateinit var row1: LinearLayout
    private lateinit var row2: LinearLayout
    private lateinit var row3: LinearLayout
    private lateinit var row4: LinearLayout
    private lateinit var row5: LinearLayout
    private lateinit var row6: LinearLayout
    private lateinit var row7: LinearLayout
    private lateinit var row8: LinearLayout
    private lateinit var row9: LinearLayout
    /**
     * Indexed by Hijri month minus one. Index 11 is read, so the resource array needs at least
     * twelve entries.
     */
    private lateinit var hijriMonths: Array<String>

    init {
        // The context is asserted non-null here; a null context throws before anything is
        // inflated.
        preferences = LocationPrefs(context!!)
        val inflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and attachToRoot false, so it is detached until addView at the
        // end of init.
        view = inflater.inflate(
            R.layout.mf_calendarview,
            null,
            false
        )
        // eventView must be assigned before the row lookups below, because they all search inside
        // it.
        eventView = zb1.h(
            view,
            R.id.eventView,
            "null cannot be cast to non-null type android.view.View"
        )
        calendar = Calendar.getInstance() as GregorianCalendar
        // initialDate is still null at this point, so this is always today's date as yyyy-MM-dd
        // text.
        val date = getInitialDate()
        val locale = Locale("TR")
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        var dateObj: Date? = null
        // Formatting and then parsing back drops the time of day, so calendar ends up at local
        // midnight of that date.
        dateObj = try {
            dateFormat.parse(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val gregorianCalendar = Calendar.getInstance()
        gregorianCalendar.setTime(dateObj)
        calendar.timeInMillis = gregorianCalendar.timeInMillis
        val locale1 = Locale.getDefault()
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale1)
        // Split on '-' into year, month and day integers; the pattern keeps this order no matter
        // which default locale formats it.
        val today = format.format(calendar.time)
        val todayNew = today.split("-").toTypedArray()
        val year = todayNew[0].toInt()
        val month = todayNew[1].toInt()
        val day = todayNew[2].toInt()
        // The result is read as [0] year, [1] month (1-based) and [2] day by the title and
        // currentSelectedDate below.
        val hijriDate = hijriConverter.toHijri(year, month, day, 0)
        currentSelectedDate = "" + hijriDate[0] + "-" + hijriDate[1] + "-" + hijriDate[2]
        // The event rows below read CalendarAdapter.hijriYear only after this adapter has been
        // constructed.
        calendaradapter = CalendarAdapter(context, calendar)
        gridview = view!!.findViewById(R.id.gridview)
        gridview!!.adapter = calendaradapter
        val mainLooper = Looper.getMainLooper()
        handler = Handler(mainLooper)
        // post only queues the task, so when the view is built on the main thread the task runs
        // after this constructor returns.
        handler.post(refreshTask)
        islName1 = eventView.findViewById(R.id.islName1)
        islName2 = eventView.findViewById(R.id.islName2)
        islName3 = eventView.findViewById(R.id.islName3)
        islName4 = eventView.findViewById(R.id.islName4)
        islName5 = eventView.findViewById(R.id.islName5)
        islName6 = eventView.findViewById(R.id.islName6)
        islName7 = eventView.findViewById(R.id.islName7)
        islName8 = eventView.findViewById(R.id.islName8)
        islName9 = eventView.findViewById(R.id.islName9)
        islDate1 = eventView.findViewById(R.id.islDate1)
        islDate2 = eventView.findViewById(R.id.islDate2)
        islDate3 = eventView.findViewById(R.id.islDate3)
        islDate4 = eventView.findViewById(R.id.islDate4)
        islDate5 = eventView.findViewById(R.id.islDate5)
        islDate6 = eventView.findViewById(R.id.islDate6)
        islDate7 = eventView.findViewById(R.id.islDate7)
        islDate8 = eventView.findViewById(R.id.islDate8)
        islDate9 = eventView.findViewById(R.id.islDate9)
        islMonth1 = eventView.findViewById(R.id.islMonth1)
        islMonth2 = eventView.findViewById(R.id.islMonth2)
        islMonth3 = eventView.findViewById(R.id.islMonth3)
        islMonth4 = eventView.findViewById(R.id.islMonth4)
        islMonth5 = eventView.findViewById(R.id.islMonth5)
        islMonth6 = eventView.findViewById(R.id.islMonth6)
        islMonth7 = eventView.findViewById(R.id.islMonth7)
        islMonth8 = eventView.findViewById(R.id.islMonth8)
        islMonth9 = eventView.findViewById(R.id.islMonth9)
        engDate1 = eventView.findViewById(R.id.engDate1)
        engDate2 = eventView.findViewById(R.id.engDate2)
        engDate3 = eventView.findViewById(R.id.engDate3)
        engDate4 = eventView.findViewById(R.id.engDate4)
        engDate5 = eventView.findViewById(R.id.engDate5)
        engDate6 = eventView.findViewById(R.id.engDate6)
        engDate7 = eventView.findViewById(R.id.engDate7)
        engDate8 = eventView.findViewById(R.id.engDate8)
        engDate9 = eventView.findViewById(R.id.engDate9)
        row1 = eventView.findViewById(R.id.row1)
        row2 = eventView.findViewById(R.id.row2)
        row3 = eventView.findViewById(R.id.row3)
        row4 = eventView.findViewById(R.id.row4)
        row5 = eventView.findViewById(R.id.row5)
        row6 = eventView.findViewById(R.id.row6)
        row7 = eventView.findViewById(R.id.row7)
        row8 = eventView.findViewById(R.id.row8)
        row9 = eventView.findViewById(R.id.row9)
        // From here each event row repeats one recipe: a name string, a Hijri month name with
        // hijriYear and " AH", a day from eventDays, and the Gregorian date of that Hijri day.
        hijriMonths = resources.getStringArray(R.array.hijri_months)
        islName1.text = resources.getString(R.string.calander_al_hijira)
        var s = hijriMonths[0]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth1.text = s
        islDate1.text = "" + eventDays[0]
        // Hijri year, month 1, day 1. The day must agree with eventDays[0], which only supplies
        // the displayed text.
        val tempHijri = intArrayOf(CalendarAdapter.hijriYear, 1, 1)
        val tempEng = hijriConverter.toGregorian(tempHijri[0], tempHijri[1], tempHijri[2], 0)
        // toGregorian returns year, month and day in that order; the month is 1-based, so 1 is
        // subtracted to index monthAbbreviations.
        var tempMonth =
            tempEng[1] - 1
        // Shown as abbreviation, day and year, for example month 10 and day 7 give "Oct 7, "
        // followed by the year.
        engDate1.text = monthAbbreviations[tempMonth] + " " + tempEng[2] + ", " + tempEng[0]
        islName2.text = resources.getString(R.string.calander_ashura)
        s = hijriMonths[0]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth2.text = s
        val stashura = intArrayOf(CalendarAdapter.hijriYear, 1, 10)
        val engAsura = hijriConverter.toGregorian(stashura[0], stashura[1], stashura[2], 0)
        islDate2.text = "" + eventDays[1]
        tempMonth = engAsura[1] - 1
        engDate2.text = monthAbbreviations[tempMonth] + " " + engAsura[2] + ", " + engAsura[0]
        islName3.text = resources.getString(R.string.calander_malid_al_nabi)
        // Index 2 is Hijri month 3, the month passed to toGregorian below.
        s = hijriMonths[2]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth3.text = s
        val tempMawlid =
            intArrayOf(CalendarAdapter.hijriYear, 3, 12)
        val engMawlid =
            hijriConverter.toGregorian(tempMawlid[0], tempMawlid[1], tempMawlid[2], 0)
        islDate3.text = "" + eventDays[2]
        tempMonth = engMawlid[1] - 1
        engDate3.text = monthAbbreviations[tempMonth] + " " + engMawlid[2] + ", " + engMawlid[0]
        islName4.text = resources.getString(R.string.calander_lailat_al_miraj)
        // Index 6 names Hijri month 7, which matches the month used in the conversion.
        s = hijriMonths[6]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth4.text = s
        val tempMiraj = intArrayOf(CalendarAdapter.hijriYear, 7, 27)
        val engMiraj = hijriConverter.toGregorian(tempMiraj[0], tempMiraj[1], tempMiraj[2], 0)
        islDate4.text = "" + eventDays[3]
        tempMonth = engMiraj[1] - 1
        engDate4.text = monthAbbreviations[tempMonth] + " " + engMiraj[2] + ", " + engMiraj[0]
        islName5.text = resources.getString(R.string.calander_lailat_al_barat)
        // The month entry may carry extra text after a '#'
        val barat =
            hijriMonths[7].split("#").toTypedArray()
        // Only the text before the first '#' is used; an entry without '#' is used whole.
        s = barat[0]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth5.text = s
        val tempBarat = intArrayOf(CalendarAdapter.hijriYear, 8, 15)
        val engBarat = hijriConverter.toGregorian(tempBarat[0], tempBarat[1], tempBarat[2], 0)
        islDate5.text = "" + eventDays[4]
        tempMonth = engBarat[1] - 1
        engDate5.text = monthAbbreviations[tempMonth] + " " + engBarat[2] + ", " + engBarat[0]
        islName6.text = resources.getString(R.string.calander_ramdan_start)
        // Index 8 names Hijri month 9, and the row converts day 1 of that month.
        s = hijriMonths[8]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth6.text = s
        val temRamadn = intArrayOf(CalendarAdapter.hijriYear, 9, 1)
        val engRamadn = hijriConverter.toGregorian(temRamadn[0], temRamadn[1], temRamadn[2], 0)
        islDate6.text = "" + eventDays[5]
        tempMonth = engRamadn[1] - 1
        engDate6.text = monthAbbreviations[tempMonth] + " " + engRamadn[2] + ", " + engRamadn[0]
        islName7.text = resources.getString(R.string.calander_eid_ul_fitr)
        // Index 9 names Hijri month 10.
        s = hijriMonths[9]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth7.text = s
        val teFitr = intArrayOf(CalendarAdapter.hijriYear, 10, 1)
        val engFitr = hijriConverter.toGregorian(teFitr[0], teFitr[1], teFitr[2], 0)
        islDate7.text = "" + eventDays[6]
        tempMonth = engFitr[1] - 1
        engDate7.text = monthAbbreviations[tempMonth] + " " + engFitr[2] + ", " + engFitr[0]
        islName8.text = resources.getString(R.string.calander_waqf_al_arafa_hajj)
        // Index 11 names Hijri month 12. This row removes carriage returns and line feeds from the
        // text, and row 9 below uses the same entry without doing so.
        var s5 = hijriMonths[11]
        s5 += " " + CalendarAdapter.hijriYear
        s5 += " AH"
        s5 = s5.replace("\r", "")
        s5 = s5.replace("\n", "")
        islMonth8.text = s5
        islDate8.text = "" + eventDays[7]
        // Day 9 of month 12 here, and day 10 of the same month in row 9; eventDays[7] and
        // eventDays[8] hold the matching display text.
        val teArafa = intArrayOf(CalendarAdapter.hijriYear, 12, 9)
        val engArafa = hijriConverter.toGregorian(teArafa[0], teArafa[1], teArafa[2], 0)
        tempMonth = engArafa[1] - 1
        engDate8.text = monthAbbreviations[tempMonth] + " " + engArafa[2] + ", " + engArafa[0]
        islName9.text = resources.getString(R.string.calander_eid_ul_azha)
        s = hijriMonths[11]
        s += " " + CalendarAdapter.hijriYear
        s += " AH"
        islMonth9.text = s
        val teAzha = intArrayOf(CalendarAdapter.hijriYear, 12, 10)
        val engAzha = hijriConverter.toGregorian(teAzha[0], teAzha[1], teAzha[2], 0)
        islDate9.text = "" + eventDays[8]
        tempMonth = engAzha[1] - 1
        engDate9.text = monthAbbreviations[tempMonth] + " " + engAzha[2] + ", " + engAzha[0]
        val textView =
            view!!.findViewById<TextView>(R.id.title)
        // Uses today's converted Hijri month and year, not CalendarAdapter.hijriMonth, which only
        // refresh reads.
        textView.text = hijriMonths[hijriDate[1] - 1] + " " + hijriDate[0] + " AH"
        engMonthView = view!!.findViewById(R.id.engMonth)
        // Uses the Gregorian parts split above; this text is set only here and is not updated by
        // refresh or setDate.
        engMonthView.text =
            monthAbbreviations[todayNew[1].toInt() - 1] + " " + todayNew[2] + ", " + todayNew[0]
        // Row n gets code n + 1, so the nine rows use codes 2 to 10 and the previous and next
        // buttons below use 0 and 1.
        row1.setOnClickListener(CalendarClickListener(this, 2))
        row2.setOnClickListener(CalendarClickListener(this, 3))
        row3.setOnClickListener(CalendarClickListener(this, 4))
        row4.setOnClickListener(CalendarClickListener(this, 5))
        row5.setOnClickListener(CalendarClickListener(this, 6))
        row6.setOnClickListener(CalendarClickListener(this, 7))
        row7.setOnClickListener(CalendarClickListener(this, 8))
        row8.setOnClickListener(CalendarClickListener(this, 9))
        row9.setOnClickListener(CalendarClickListener(this, 10))
        val previous = view!!.findViewById<RelativeLayout>(R.id.previous)
        previous.setOnClickListener(CalendarClickListener(this, 0))
        val next = view!!.findViewById<RelativeLayout>(R.id.next)
        next.setOnClickListener(CalendarClickListener(this, 1))
        // The listener is attached to the grid view itself, so it stays in place when
        // setupCalendar swaps the adapter.
        gridview!!.onItemClickListener = CalendarItemClickListener(this)
        // Done last, so the layout is attached only after every text field and listener is set.
        addView(view)
    }

    // The Hijri year the event rows show: CalendarAdapter.hijriYear as init left it.
    val eventYear = CalendarAdapter.hijriYear


    /**
     * Returns the date stored by setDate once it has run; until then it formats the current day as
     * yyyy-MM-dd.
     */
    private fun getInitialDate(): String {
        if (initialDate != null) {
            return initialDate!!
        }
        val gregorianCalendar = Calendar.getInstance()
        val locale = Locale("TR")
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        return dateFormat.format(gregorianCalendar.time)
    }

    /**
     * Only the grid and title change here; the nine event rows keep the values set during init.
     * CalendarAdapter.hijriMonth must lie in 1..12, or the hijriMonths lookup throws.
     */
    fun refresh() {
        val textview =
            view!!.findViewById<TextView>(R.id.title)
        // The flag is cleared before the items are rebuilt.
        CalendarAdapter.needsRefresh = false
        calendaradapter!!.refreshItems()
        handler.post(refreshTask)
        textview.text = hijriMonths[CalendarAdapter.hijriMonth - 1] + " " + CalendarAdapter.hijriYear + " AH"
    }

    /**
     * Rebuilds calendar from getInitialDate, so a date stored earlier by setDate is used. It does
     * not post the refresh task or update the title, and the context is asserted non-null.
     */
    fun setupCalendar(context: Context?) {
        calendar = Calendar.getInstance() as GregorianCalendar
        val date = getInitialDate()
        val locale = Locale("TR")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        var dateObj: Date? = null
        dateObj = try {
            dateFormat.parse(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val gregorianCalendar = Calendar.getInstance()
        gregorianCalendar.setTime(dateObj)
        calendar.timeInMillis = gregorianCalendar.timeInMillis
        calendaradapter = CalendarAdapter(context!!, calendar)
        gridview = view!!.findViewById(R.id.gridview)
        gridview!!.adapter = calendaradapter
    }


    var calendarListener: CalendarViewListener?
        get() = null
        set(l) {}

    fun setOnCalendarViewListener(l: CalendarViewListener?) {}

    /**
     * Accepts the word "today" or yyyy-MM-dd text. The value is kept in initialDate, so a later
     * setupCalendar starts from it. This needs init to have run, because calendar and
     * calendaradapter are used directly.
     */
    fun setDate(date: String) {
        var currentDate: String
        if (date == "today") {
            val c = Calendar.getInstance()
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("TR"))
            currentDate = df.format(c.time)
        } else {
            currentDate = date
        }
        initialDate = currentDate
        currentSelectedDate = currentDate

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("TR"))
        var dateObj: Date? = null
        // Text that does not match the pattern makes parse throw; the catch prints the exception
        // and leaves dateObj null.
        dateObj = try {
            dateFormat.parse(currentDate)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val gregorianCalendar = Calendar.getInstance()
        gregorianCalendar.setTime(dateObj)
        // The existing calendar object is updated in place and then handed to the adapter again.
        calendar.timeInMillis = gregorianCalendar.timeInMillis
        calendaradapter!!.setCalendar(calendar)
    }

    /**
     * Pads the caller's list in place, so "5" becomes "05", while two-digit entries are left as
     * they are. With a null list the adapter's events are unchanged, but the refresh task is still
     * posted.
     */
    fun setEvents(eventDays: ArrayList<String>?) {
        val adapter = calendaradapter!!
        if (eventDays != null) {
            // Pad single-digit days with a leading zero
            for (i in eventDays.indices) {
                if (eventDays[i].length == 1) {
                    eventDays[i] = "0" + eventDays[i]
                }
            }
            adapter.events = eventDays
        }
        handler.post(refreshTask)
    }

    /**
     * The month is 1-based. Both values go into CalendarAdapter's shared fields, which refresh
     * then reads for the grid and the title.
     */
    fun setMonthAndYear(month: Int, year: Int) {
        CalendarAdapter.hijriMonth = month
        CalendarAdapter.hijriYear = year
        refresh()
    }
}
