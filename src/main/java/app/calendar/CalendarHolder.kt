/*
 * Plain holder for one row's text views and layout; every field is null until a caller sets it.
 */
package app.calendar

import android.widget.LinearLayout
import android.widget.TextView

class CalendarHolder {
    var dayText: TextView? = null
    var dateText: TextView? = null
    var seheriText: TextView? = null
    var aftariText: TextView? = null
    var currentLayout: LinearLayout? = null
}
