/*
 * Converts the given Gregorian date to Hijri, keeps it as today, and lists that Hijri month's days
 * for a grid. refreshItems finds the month length by converting day 30 to Gregorian and back: if
 * it comes back as day 30 the month has 30 days, otherwise 29. Year, month and the day list live
 * in the companion and are shared by every instance, so a change to hijriYear or hijriMonth shows
 * only after refreshItems and notifyDataSetChanged.
 */
package app.calendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import hijri.HijriConverter
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import java.util.Calendar
import java.util.GregorianCalendar

// Grid of the Hijri month hijriMonth/hijriYear: "0" cells before day 1, then "1".."29"/"30"; today is marked.
class CalendarAdapter(private val context: Context?, calendar: GregorianCalendar) : BaseAdapter() {

    var events = ArrayList<String>()
    private lateinit var today: IntArray
    private var selectedView: View? = null

    init {
        setCalendar(calendar)
    }

    fun setCalendar(calendar: GregorianCalendar) {
        today = HijriConverter.toHijri(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH), 0)
        hijriYear = today[0]
        hijriMonth = today[1]
        refreshItems()
        notifyDataSetChanged()
    }

    fun refreshItems() {
        val first = HijriConverter.toGregorian(hijriYear, hijriMonth, 1, 0)
        val day30 = HijriConverter.toGregorian(hijriYear, hijriMonth, 30, 0)
        val lastDay = if (HijriConverter.toHijri(day30[0], day30[1], day30[2], 0)[2] == 30) 30 else 29
        val items = ArrayList<String>()
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Tuesday (3) gets two "0" padding
        // cells; first[1] - 1 turns the 1-based month into Calendar's 0-based one.
        for (i in 1 until GregorianCalendar(first[0], first[1] - 1, first[2]).get(Calendar.DAY_OF_WEEK)) items.add("0")
        for (d in 1..lastDay) items.add("" + d)
        dayNumbers = items
    }

    fun markToday(view: View, today: Boolean) {
        selectedView?.let { it.setBackgroundColor(it.tag as Int) }
        selectedView = view
        view.setBackgroundColor(if (today) TODAY_SELECTED else SELECTED)
    }

    /**
     * init fills dayNumbers through setCalendar, so the !! holds once any adapter exists.
     */
    override fun getCount(): Int = dayNumbers!!.size

    override fun getItem(position: Int): Any = dayNumbers!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cell = convertView ?: LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false)
        val day = dayNumbers!![position]
        val date = cell.findViewById<TextView>(R.id.date)
        date.text = day
        date.visibility = if (day == "0") View.INVISIBLE else View.VISIBLE
        // The tag holds the cell's base colour, which markToday reads to undo a highlight.
        cell.tag = if (hijriYear == today[0] && hijriMonth == today[1] && day == "" + today[2]) TODAY else Color.TRANSPARENT
        cell.setBackgroundColor(cell.tag as Int)
        return cell
    }

    companion object {
        private val TODAY = Color.parseColor("#4CAF50")
        private val TODAY_SELECTED = Color.parseColor("#1B5E20")
        private val SELECTED = Color.parseColor("#BDBDBD")
        var hijriYear = 0
        var hijriMonth = 1
        var needsRefresh = false
        var dayNumbers: List<String>? = null
    }
}
