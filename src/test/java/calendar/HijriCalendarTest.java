/*
 * Robolectric tests that drive HijriCalendarActivity and check its texts and GridView against
 * java.time's HijrahDate, plus direct checks of HijriConverter in both directions. open builds the
 * activity through setup and drains the main looper so posted UI work has run before any view is
 * read. Expected grid sizes come from leadingCells plus the Hijri month length, and expected
 * Gregorian dates from english. The activity must therefore agree with the Hijrah chronology that
 * java.time uses.
 */
package calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.qiblacompass.ui.activities.calender.HijriCalendarActivity;
import com.app.qiblacompass.view.MFCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.Locale;

import hijri.HijriConverter;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class HijriCalendarTest {

    /**
     * setup takes the activity through create, start and resume; idling then runs anything posted
     * during those steps.
     */
    private static Activity open() {
        Activity activity = Robolectric.buildActivity(HijriCalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String english(HijrahDate date) {
        // The single "d" means event dates and tapped days show no zero padding, unlike the "dd"
        // of today's header in the first test.
        return LocalDate.from(date).format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH));
    }

    /**
     * ISO day-of-week runs from 1 for Monday to 7 for Sunday, so modulo 7 gives the blank cells
     * before day 1 in a grid that starts on Sunday: a month starting on Wednesday needs 3, one
     * starting on Sunday needs 0.
     */
    private static int leadingCells(int year, int month) {
        return LocalDate.from(HijrahDate.of(year, month, 1)).getDayOfWeek().getValue() % 7;
    }

    // Title, today's date, event rows, today's cell and a tapped day.
    @Test
    public void showsTodaysHijriMonthWithEventsAndTappedDay() {
        Activity activity = open();
        HijrahDate today = HijrahDate.now();
        int year = today.get(ChronoField.YEAR);
        int month = today.get(ChronoField.MONTH_OF_YEAR);
        int day = today.get(ChronoField.DAY_OF_MONTH);
        String[] months = activity.getResources().getStringArray(R.array.hijri_months);

        assertEquals(months[month - 1] + " " + year + " AH", text(activity, R.id.title));
        // The header shows today's Gregorian date with a zero-padded day.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date()), text(activity, R.id.engMonth));
        // Rows 6 and 7 mark 1 Ramadan and 1 Shawwal of the current Hijri year; row 9 gives the
        // Gregorian date of 10 Dhu al-Hijjah.
        assertEquals("Ramadan Start", text(activity, R.id.islName6));
        assertEquals("01", text(activity, R.id.islDate6));
        assertEquals("Ramadan " + year + " AH", text(activity, R.id.islMonth6));
        assertEquals(english(HijrahDate.of(year, 9, 1)), text(activity, R.id.engDate6));
        assertEquals("Eid ul-Fitr", text(activity, R.id.islName7));
        assertEquals("01", text(activity, R.id.islDate7));
        assertEquals("Shawwal " + year + " AH", text(activity, R.id.islMonth7));
        assertEquals(english(HijrahDate.of(year, 10, 1)), text(activity, R.id.engDate7));
        assertEquals(english(HijrahDate.of(year, 12, 10)), text(activity, R.id.engDate9));

        GridView grid = activity.findViewById(R.id.gridview);
        int lead = leadingCells(year, month);
        // The adapter holds the blank leading cells plus one cell per day of the current Hijri
        // month.
        assertEquals(lead + today.lengthOfMonth(), grid.getAdapter().getCount());
        // Day d sits at position lead + d - 1.
        View todayCell = grid.getAdapter().getView(lead + day - 1, null, grid);
        assertEquals(0xFF4CAF50, ((ColorDrawable) todayCell.getBackground()).getColor());
        // Checks that another day has colour 0: day 1, or day 2 when today is day 1, so today's
        // cell is never the one checked.
        assertEquals(0, ((ColorDrawable) grid.getAdapter().getView(lead + (day == 1 ? 1 : 0), null, grid).getBackground()).getColor());

        View first = grid.getAdapter().getView(lead, null, grid);
        // Tapping day 1 shows its Gregorian date in the header, and the tapped cell takes
        // 0xFF1B5E20 when it is also today, otherwise 0xFFBDBDBD.
        grid.performItemClick(first, lead, lead);
        assertEquals(english(HijrahDate.of(year, month, 1)), text(activity, R.id.engMonth));
        assertEquals(day == 1 ? 0xFF1B5E20 : 0xFFBDBDBD, ((ColorDrawable) first.getBackground()).getColor());
    }

    @Test
    public void nextAndPreviousWrapTheYear() {
        Activity activity = open();
        // The calendar view is the first child of the content view's first child.
        MFCalendarView calendarView = (MFCalendarView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        calendarView.setMonthAndYear(12, 1446);
        assertEquals("Dhu al-Hijjah 1446 AH", text(activity, R.id.title));

        // Next from month 12 wraps to month 1 of the following year; the looper is drained before
        // the title is read.
        activity.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Muharram 1447 AH", text(activity, R.id.title));
        // This grid reference is reused after the previous clicks below, so the same view must
        // report each new month's count.
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(leadingCells(1447, 1) + HijrahDate.of(1447, 1, 1).lengthOfMonth(), grid.getAdapter().getCount());

        // Two steps back from Muharram 1447 cross the year boundary backwards to month 11 of 1446.
        activity.findViewById(R.id.previous).performClick();
        activity.findViewById(R.id.previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dhu al-Qadah 1446 AH", text(activity, R.id.title));
        assertEquals(leadingCells(1446, 11) + HijrahDate.of(1446, 11, 1).lengthOfMonth(), grid.getAdapter().getCount());
    }

    // Each event row opens its own Hijri month of the rows' year, even after next has left that year.
    @Test
    public void eventRowsOpenTheirMonth() {
        Activity activity = open();
        int year = HijrahDate.now().get(ChronoField.YEAR);
        String[] months = activity.getResources().getStringArray(R.array.hijri_months);
        int[] rows = {R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5, R.id.row6, R.id.row7, R.id.row8, R.id.row9};
        // The month each row opens, from row1 to row9.
        int[] rowMonths = {1, 1, 3, 7, 8, 9, 10, 12, 12};
        for (int i = 0; i < 9; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(months[rowMonths[i] - 1] + " " + year + " AH", text(activity, R.id.title));
            assertEquals(leadingCells(year, rowMonths[i]) + HijrahDate.of(year, rowMonths[i], 1).lengthOfMonth(),
                    ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
            // Pressing next before the following row changes the shown month, so every row must
            // set both month and year itself.
            activity.findViewById(R.id.next).performClick();
        }
    }

    @Test
    public void convertsBothWaysWithAdjustmentAndDay30() {
        // 11 March 2024 is 1 Ramadan 1445 with no adjustment; convert gives the same Gregorian
        // result as toGregorian for these arguments.
        assertArrayEquals(new int[]{1445, 9, 1}, HijriConverter.toHijri(2024, 3, 11, 0));
        assertArrayEquals(new int[]{2024, 3, 11}, HijriConverter.toGregorian(1445, 9, 1, 0));
        assertArrayEquals(new int[]{2024, 3, 11}, HijriConverter.convert(1445, 9, 1, 0));
        // An adjustment of 2 adds two days on the Hijri side, and toGregorian with the same
        // adjustment undoes it.
        int[] shifted = HijriConverter.toHijri(2024, 3, 11, 2);
        assertArrayEquals(new int[]{1445, 9, 3}, shifted);
        assertArrayEquals(new int[]{2024, 3, 11}, HijriConverter.toGregorian(shifted[0], shifted[1], shifted[2], 2));
        // Ramadan 1446 has 29 days: its day 30 is 1 Shawwal.
        assertArrayEquals(new int[]{2025, 3, 30}, HijriConverter.toGregorian(1446, 9, 30, 0));
        // The reverse direction of the day-30 case above.
        assertArrayEquals(new int[]{1446, 10, 1}, HijriConverter.toHijri(2025, 3, 30, 0));
    }
}
