/*
 * Converts dates between the Gregorian and Umm al-Qura calendars through ICU, with months 1-based
 * both ways; adj shifts the day, added on the way to Hijri and subtracted on the way back.
 */
package hijri

import android.icu.util.GregorianCalendar
import android.icu.util.IslamicCalendar

// Umm al-Qura dates as [year, month 1..12, day]; lenient, so day 30 of a 29-day month is the 1st of the next.
object HijriConverter {

    @JvmStatic
    fun toHijri(year: Int, month: Int, day: Int, adj: Int): IntArray {
        val hijri = IslamicCalendar()
        hijri.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA)
        // ICU months start at 0, hence month - 1. The calendar is lenient, so toHijri(2024, 3, 31,
        // 1) asks for 32 March, which is read as 1 April 2024.
        hijri.timeInMillis = GregorianCalendar(year, month - 1, day + adj).timeInMillis
        return intArrayOf(hijri.get(IslamicCalendar.YEAR), hijri.get(IslamicCalendar.MONTH) + 1,
            hijri.get(IslamicCalendar.DAY_OF_MONTH))
    }

    @JvmStatic
    fun toGregorian(year: Int, month: Int, day: Int, adj: Int): IntArray {
        val hijri = IslamicCalendar()
        hijri.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA)
        // clear() drops the clock time set at construction, so the Hijri date maps from its
        // midnight.
        hijri.clear()
        hijri.set(year, month - 1, day - adj)
        val gregorian = GregorianCalendar()
        gregorian.timeInMillis = hijri.timeInMillis
        return intArrayOf(gregorian.get(GregorianCalendar.YEAR), gregorian.get(GregorianCalendar.MONTH) + 1,
            gregorian.get(GregorianCalendar.DAY_OF_MONTH))
    }

    @JvmStatic
    fun convert(year: Int, month: Int, day: Int, adj: Int): IntArray = toGregorian(year, month, day, adj)
}
