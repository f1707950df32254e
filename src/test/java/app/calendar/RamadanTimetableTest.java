/*
 * Robolectric tests of the Ramadan timetable in CalendarDisplayActivity. The first test opens it
 * from HomeActivity twice, after a last-known fix and after a new one. Each time it checks the
 * header and 30 rows against the adhan library's Fajr and Maghrib for that place. The second test
 * stores a day_adjustment that puts today in the window and checks the shaded row, the scroll
 * position and the AlarmManager alarms against the rows. The third checks how
 * CalendarAdapter2.applyTime reads AM and PM.
 */
package app.calendar;

import static app.home.HomeActivityTest.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.qiblacompass.ui.activities.calender.CalendarDisplayActivity;
import com.app.qiblacompass.ui.activities.home.HomeActivity;
import com.app.qiblacompass.ui.activities.prayer.PrayerTimingActivity;
import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import alarm.AlarmReceiver2;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class RamadanTimetableTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Lets the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Date dateOf(LocalDate day) {
        // Local midnight of day in the system zone, as a Date for SimpleDateFormat and for alarm
        // arithmetic.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** First day of Ramadan of the Hijri year of 1 January shifted by adjustment days, as the timetable takes it. */
    private static LocalDate ramadanStart(int adjustment) {
        LocalDate jan1 = LocalDate.of(LocalDate.now().getYear(), 1, 1);
        // Shifting back first and forward again after finding 1 Ramadan ties the Hijri year to the
        // adjusted date. For example, with adjustment 3, 1 January is taken as 29 December of the
        // year before.
        int hijriYear = HijrahDate.from(jan1.minusDays(adjustment)).get(ChronoField.YEAR);
        return LocalDate.from(HijrahDate.of(hijriYear, 9, 1)).plusDays(adjustment);
    }

    private static int minutes(String hhmmAmPm) {
        String[] parts = hhmmAmPm.split("[: ]");
        // Hours wrap with % 12 and PM adds 720. So "12:31 PM" gives 0 + 31 + 720 = 751, "12:05 AM"
        // gives 5, and "04:58 PM" gives 240 + 58 + 720 = 1018.
        return Integer.parseInt(parts[0]) % 12 * 60 + Integer.parseInt(parts[1]) + (parts[2].equals("PM") ? 720 : 0);
    }

    /** Minutes after midnight at the device's present UTC offset. */
    private static int minutes(Date time) {
        // A fixed-offset zone holds today's offset, so a daylight-saving change between now and
        // the date does not move the result.
        Calendar c = Calendar.getInstance(new SimpleTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()), "device"));
        c.setTime(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** "hh:mm AM" within 3 minutes of adhan's time, both at the device's present offset. */
    private static boolean near(String shown, Date adhan) {
        // The difference is folded into -720..719 before abs, so times on either side of midnight
        // compare closely. For example, 11:59 PM (1439) against 00:01 (1) gives 1438, which folds
        // to -2 and is within 3.
        return shown.matches("\\d\\d:\\d\\d [AP]M") && Math.abs(Math.floorMod(minutes(shown) - minutes(adhan) + 720, 1440) - 720) <= 3;
    }

    // Home takes a fix for Lahore (last known), then a fresh one for Cairo; each time the timetable opened from
    // Home shows that place's times. Back and settings.
    @Test
    public void showsRamadanForHomesPlaceAndLeavesOrOpensSettings() {
        // AsyncTasks run on the calling thread, so work Home starts has finished before the next
        // line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The first place comes from this last known fix; the simulated fix below must replace it
        // for the second opening.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.5497, 74.3436));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        showsRamadanOf(home, 31.5497, 74.3436);
        locations.simulateLocation(fix(30.0444, 31.2357));
        Activity activity = showsRamadanOf(home, 30.0444, 31.2357);

        // These clicks go to the second timetable, the one opened after the new fix.
        activity.findViewById(R.id.setting).performClick();
        assertEquals(PrayerTimingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the timetable from Home: header and 30 rows from 1 Ramadan with Sehri = Fajr and Iftari = sunset at lat/lon. */
    private static Activity showsRamadanOf(HomeActivity home, double lat, double lon) {
        // Idling delivers pending location callbacks and posted work, so Home holds the latest
        // place before the click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btnRamadan).performClick();
        // The timetable is built with the very intent Home started, so whatever Home put in it
        // reaches the screen.
        Activity activity = Robolectric.buildActivity(CalendarDisplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.namelist);
        ListAdapter adapter = list.getAdapter();
        // Row 0 is the header, so 30 days give 31 entries.
        assertEquals(31, adapter.getCount());
        View header = adapter.getView(0, null, list);
        assertEquals("Day Date Sehri Iftari", cell(header, R.id.day) + " " + cell(header, R.id.date) + " "
                + cell(header, R.id.seheriTime) + " " + cell(header, R.id.aftariTime));

        // No day_adjustment is stored in this test, so the expected window starts at
        // ramadanStart(0).
        LocalDate start = ramadanStart(0);
        for (int i = 1; i <= 30; i++) {
            // Row i shows start plus i - 1 days, so row 1 is 1 Ramadan itself.
            LocalDate day = start.plusDays(i - 1);
            View row = adapter.getView(i, null, list);
            assertEquals("" + i, cell(row, R.id.day));
            assertEquals(new SimpleDateFormat("E dd MMM, yyyy").format(dateOf(day)), cell(row, R.id.date));
            // Reference times come from the adhan library with Muslim World League parameters for
            // that date and place. The shown text is the failure message, so a miss prints what
            // the row displayed.
            PrayerTimes adhan = new PrayerTimes(new Coordinates(lat, lon), new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()),
                    CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
            assertTrue(cell(row, R.id.seheriTime), near(cell(row, R.id.seheriTime), adhan.fajr));
            assertTrue(cell(row, R.id.aftariTime), near(cell(row, R.id.aftariTime), adhan.maghrib));
        }
        return activity;
    }

    // Today's row (when the window holds today) is shaded and selected; alarms are set only for the
    // Sehri/Iftari still ahead, at their AM/PM time. day_adjustment moves the window onto today where it can.
    @Test
    public void marksTodayAndSetsAlarmsOnlyAhead() {
        LocalDate today = LocalDate.now();
        int adjustment = -400;
        while (adjustment < 400 && ChronoUnit.DAYS.between(ramadanStart(adjustment), today) != 4) adjustment++;
        if (adjustment == 400) adjustment = 0;
        // commit writes synchronously, so the activity built below reads the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("day_adjustment", adjustment).commit();
        LocalDate start = ramadanStart(adjustment);
        // Today's row number; it can be below 1 or above 30 when the fallback of 0 is used.
        long todayRow = ChronoUnit.DAYS.between(start, today) + 1;
        long openedAt = System.currentTimeMillis();

        Activity activity = Robolectric.buildActivity(CalendarDisplayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.namelist);
        ListAdapter adapter = list.getAdapter();
        Map<Integer, Long> expected = new HashMap<>();
        for (int i = 1; i <= 30; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(new SimpleDateFormat("E dd MMM, yyyy").format(dateOf(start.plusDays(i - 1))), cell(row, R.id.date));
            // Today's row must carry color 0xaa000000 and every other row color 0; a background
            // that is not a ColorDrawable fails the cast.
            assertEquals(i == todayRow ? 0xaa000000 : 0, ((ColorDrawable) row.findViewById(R.id.currentLayout).getBackground()).getColor());
            long midnight = dateOf(start.plusDays(i - 1)).getTime();
            // Alarm time is the row's midnight plus its shown time in minutes; 05:40 AM, for
            // example, adds 340 minutes.
            long sehri = midnight + minutes(cell(row, R.id.seheriTime)) * 60000L;
            long iftari = midnight + minutes(cell(row, R.id.aftariTime)) * 60000L;
            // Keys match the alarms' id extra: 100 + row for Sehri and 200 + row for Iftari, so
            // row 5 gives 105 and 205.
            if (sehri > openedAt) expected.put(100 + i, sehri);
            if (iftari > openedAt) expected.put(200 + i, iftari);
        }
        if (todayRow >= 1 && todayRow <= 30) {
            // When today is in the window, the adapter reports today's row and the list opens one
            // position above it.
            assertEquals(todayRow, CalendarAdapter2.Companion.getTodayPosition());
            assertEquals(todayRow - 1, list.getFirstVisiblePosition());
        } else {
            assertEquals(-1, CalendarAdapter2.Companion.getTodayPosition());
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Map<Integer, Long> scheduled = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmReceiver2.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            // Trigger times are cut to whole seconds before being compared with the minute-based
            // expectations, and the map keeps one alarm per id.
            scheduled.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0), alarm.triggerAtTime / 1000 * 1000);
        }
        assertEquals(expected, scheduled);
        if (!scheduled.isEmpty()) {
            // Firing one alarm must post exactly one notification once the looper idles.
            alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        }
    }

    // An alarm takes the AM/PM half written in the time, whatever half of the day it is now.
    @Test
    public void alarmTimeTakesAmAndPm() {
        String[] times = {"04:13 AM", "05:40 AM", "12:31 PM", "04:58 PM", "07:23 PM", "08:52 PM"};
        // Starting once in the AM half (3) and once in the PM half (15) shows that the result does
        // not depend on the half the calendar was in.
        for (int hourNow : new int[]{3, 15}) {
            Calendar alarm = Calendar.getInstance();
            alarm.set(Calendar.HOUR_OF_DAY, hourNow);
            CalendarAdapter2.Companion.applyTime(alarm, times, 0);
            assertEquals(4 * 60 + 13, alarm.get(Calendar.HOUR_OF_DAY) * 60 + alarm.get(Calendar.MINUTE));
            alarm.set(Calendar.HOUR_OF_DAY, hourNow);
            CalendarAdapter2.Companion.applyTime(alarm, times, 4);
            assertEquals(19 * 60 + 23, alarm.get(Calendar.HOUR_OF_DAY) * 60 + alarm.get(Calendar.MINUTE));
            int day = alarm.get(Calendar.DAY_OF_YEAR);
            // "12:31 PM" must read as 12:31 on the same day, not roll into the next.
            CalendarAdapter2.Companion.applyTime(alarm, times, 2);
            assertEquals(12 * 60 + 31, alarm.get(Calendar.HOUR_OF_DAY) * 60 + alarm.get(Calendar.MINUTE));
            assertEquals(day, alarm.get(Calendar.DAY_OF_YEAR));
        }
    }
}
