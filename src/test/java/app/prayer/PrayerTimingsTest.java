/*
 * Opens PrayerTimingActivity under Robolectric and compares the times it shows against separate
 * calculations. The first screen is checked against the adhan library's Muslim World League
 * method, and recomputation on resume against prayer.PrayerTimeCalculator. The place comes either
 * from preferences written by saveCity, or from a granted permission plus a last known GPS fix,
 * with the city name from FixedGeocoderShadow. AsyncTask work runs inline and the main looper is
 * idled after setup, so work started while the screen opens has finished before any assertion.
 * Other cases cover the madhab tabs, the back button and the alarm toggles, which are saved and
 * scheduled only when the screen pauses.
 */
package app.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.app.qiblacompass.ui.activities.prayer.PrayerTimingActivity;
import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.location.FixedGeocoderShadow;
import app.prefs.AppPreferences;
import prayer.PrayerTimeCalculator;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoderShadow.class)
public class PrayerTimingsTest {
    /**
     * View IDs in on-screen order, which matches the order adhan() returns: fajr, sunrise, dhuhr,
     * asr, maghrib, isha. Index 3 is Asr in both.
     */
    static final int[] TIMES = {R.id.txt_fajar_edit, R.id.txt_sunrise_edit, R.id.txt_zuhar_edit, R.id.txt_asar_edit,
            R.id.txt_maghrib_edit, R.id.txt_isha_edit};
    Application app;
    AppPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
        // Makes AsyncTask work run on the calling thread, so background steps complete during
        // setup and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    void saveCity(String city, String lat, String lon, String zone) {
        // Coordinates and time zone are stored as strings, with IsValueSet marking the place as
        // present. commit writes the values before the activity is built.
        prefs.preferences.edit().putBoolean("IsValueSet", true).putString("CityName", city).putString("Latitude", lat)
                .putString("Longitude", lon).putString("TimeZoneValue", zone).commit();
    }

    ActivityController<PrayerTimingActivity> start() {
        // setup runs create, start, post-create, resume and visible. Idling the main looper then
        // runs anything posted during those steps.
        ActivityController<PrayerTimingActivity> controller = Robolectric.buildActivity(PrayerTimingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static String text(PrayerTimingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** adhan's six times (MWL) for this place today, as the screen formats them. */
    static String[] adhan(double lat, double lon, Madhab madhab) {
        // Only the madhab varies between calls. Shafi gives the earlier Asr and Hanafi the later
        // one, which madhabTabsSwapLookSaveAndMoveAsr uses to tell the two apart.
        CalculationParameters params = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
        params.madhab = madhab;
        PrayerTimes t = new PrayerTimes(new Coordinates(lat, lon), DateComponents.from(new Date()), params);
        // Times are formatted in the JVM's default time zone and locale, for example "05:07 AM".
        // The screen must produce exactly this pattern for the strings to match.
        SimpleDateFormat f = new SimpleDateFormat("hh:mm a");
        Date[] dates = {t.fajr, t.sunrise, t.dhuhr, t.asr, t.maghrib, t.isha};
        String[] out = new String[6];
        for (int i = 0; i < 6; i++) out[i] = f.format(dates[i]);
        return out;
    }

    static void assertTimes(PrayerTimingActivity activity, String[] expected) {
        for (int i = 0; i < 6; i++) assertEquals(expected[i], text(activity, TIMES[i]));
    }

    @Test
    public void savedLocationShowsSixTimes() {
        saveCity("Karachi", "24.86", "67.01", "5");
        PrayerTimingActivity activity = start().get();
        assertEquals("Karachi", text(activity, R.id.tv_city));
        assertTimes(activity, adhan(24.86, 67.01, Madhab.SHAFI));
    }

    @Test
    public void fetchedLocationShowsCityAndTimes() {
        // No city is saved in this case, so the coordinates can only come from the granted
        // permission and the last known GPS fix. The locality set on the geocoder shadow is the
        // name expected in tv_city.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(33.6844);
        fix.setLongitude(73.0479);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FixedGeocoderShadow.locality = "Islamabad";
        PrayerTimingActivity activity = start().get();
        assertEquals("Islamabad", text(activity, R.id.tv_city));
        assertTimes(activity, adhan(33.6844, 73.0479, Madhab.SHAFI));
    }

    /** Leaving the screen before the location task has delivered does not crash. */
    @Test
    public void leavingBeforeTheFetchedLocationArrives() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A freshly built Location has latitude and longitude 0.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                new Location(LocationManager.GPS_PROVIDER));
        // Only create and start are run, with no resume or idle, so work started during creation
        // is still queued when the fragment is removed.
        PrayerTimingActivity activity = Robolectric.buildActivity(PrayerTimingActivity.class).create().start().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow removes the navigation fragment at once. The idle that follows then runs the
        // queued work, and the case passes if nothing throws.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.fragment_layout_for_activity_navigation)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void madhabTabsSwapLookSaveAndMoveAsr() {
        saveCity("Karachi", "24.86", "67.01", "5");
        PrayerTimingActivity activity = start().get();
        activity.binding.hanafiTab.performClick();
        // Idling runs anything the click posted before the preferences and views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is stored as the string HANAFI under the key check in the
        // com.example.settings file, opened with mode 0.
        assertEquals("HANAFI", activity.getSharedPreferences("com.example.settings", 0).getString("check", null));
        // getCreatedFromResId shows which drawable resource each icon was built from. The selected
        // tab gets the select variant and the other gets unselect.
        assertEquals(R.drawable.ic_hanafi_select, shadowOf(activity.binding.hanafiIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_shafi_unselect, shadowOf(activity.binding.shafiIcon.getDrawable()).getCreatedFromResId());
        // The selected label is green #4CAF50 and the unselected one is white.
        assertEquals(Color.parseColor("#4CAF50"), activity.binding.hanafiLabel.getCurrentTextColor());
        assertEquals(Color.WHITE, activity.binding.shafiLabel.getCurrentTextColor());
        // Index 3 of adhan() is Asr.
        String hanafiAsr = adhan(24.86, 67.01, Madhab.HANAFI)[3];
        assertEquals(hanafiAsr, text(activity, R.id.txt_asar_edit));

        activity.binding.shafiTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SHAFI", activity.getSharedPreferences("com.example.settings", 0).getString("check", null));
        assertEquals(R.drawable.ic_shafi_select, shadowOf(activity.binding.shafiIcon.getDrawable()).getCreatedFromResId());
        assertEquals(Color.WHITE, activity.binding.hanafiLabel.getCurrentTextColor());
        // This ensures the Asr text really changed on switching back. Without it, equal Hanafi and
        // Shafi strings would let the next assertion pass even if nothing was recalculated.
        assertNotEquals(hanafiAsr, text(activity, R.id.txt_asar_edit));
        assertEquals(adhan(24.86, 67.01, Madhab.SHAFI)[3], text(activity, R.id.txt_asar_edit));

        // The back view finishes the activity.
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Resuming recomputes with prayer.PrayerTimeCalculator; the high-latitude rule moves only times beyond their portion. */
    @Test
    public void resumeRecomputesWithHighLatitudeRule() {
        Calendar today = Calendar.getInstance();
        // Karachi is at a low latitude, while Reykjavik, near 64 degrees north, is where a
        // high-latitude rule can move Fajr and Isha. The last element of each row is the time zone
        // in hours.
        String[][] places = {{"Karachi", "24.86", "67.01", "5"}, {"Reykjavik", "64.1466", "-21.9426", "0"}};
        for (String[] place : places) {
            saveCity(place[0], place[1], place[2], place[3]);
            // The expected engine below uses methodFajr18Isha17 and modeMidnightHalf, so the
            // comparison only holds if the screen applies those for calc_meth 3 and adjustment 1.
            prefs.preferences.edit().putInt("calc_meth", 3).putInt("adjustment", 1).commit();
            ActivityController<PrayerTimingActivity> controller = start();
            // Only the state after resume is compared. The first setup has already filled the
            // views once.
            controller.pause().resume();

            PrayerTimeCalculator engine = new PrayerTimeCalculator(app);
            engine.formatMode = engine.formatTwelveHour;
            engine.calculationMethod = engine.methodFajr18Isha17;
            engine.latitudeMethod = engine.modeMidnightHalf;
            // computePrayerTimes takes a 1-based month, hence MONTH + 1. Its list puts fajr at 0,
            // asr at 3, maghrib at 5 and isha at 6.
            List<String> expected = engine.computePrayerTimes(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                    today.get(Calendar.DAY_OF_MONTH), Double.parseDouble(place[1]), Double.parseDouble(place[2]), Double.parseDouble(place[3]));
            PrayerTimingActivity activity = controller.get();
            assertEquals(expected.get(0), text(activity, R.id.txt_fajar_edit));
            assertEquals(expected.get(5), text(activity, R.id.txt_maghrib_edit));
            assertEquals(expected.get(6), text(activity, R.id.txt_isha_edit));
            // The isha text must not contain "-----", so a real time has to be shown even at
            // Reykjavik's latitude.
            assertFalse(text(activity, R.id.txt_isha_edit).contains("-----"));
            // Each place gets its own activity, destroyed before the next place is saved.
            controller.pause().stop().destroy();
        }
    }

    /** Back on the screen after choosing Hanafi, the times keep that madhab and the method the screen opened with. */
    @Test
    public void resumeKeepsMadhabAndMethod() {
        saveCity("Karachi", "24.86", "67.01", "5");
        ActivityController<PrayerTimingActivity> controller = start();
        controller.get().binding.hanafiTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();

        Calendar today = Calendar.getInstance();
        PrayerTimeCalculator engine = new PrayerTimeCalculator(app);
        engine.formatMode = engine.formatTwelveHour;
        engine.calculationMethod = engine.methodFajr18Isha17;
        // No adjustment is stored in this case, so the expected engine uses latitude method 0. It
        // also uses Hanafi Asr to match the tab clicked before the pause.
        engine.latitudeMethod = 0;
        engine.asrJuristic = engine.juristicHanafi;
        List<String> expected = engine.computePrayerTimes(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), 24.86, 67.01, 5);
        assertEquals(expected.get(0), text(controller.get(), R.id.txt_fajar_edit));
        assertEquals(expected.get(3), text(controller.get(), R.id.txt_asar_edit));
    }

    @Test
    public void clockTogglesAndLeavingSetsOrCancelsTheAlarm() {
        saveCity("Karachi", "24.86", "67.01", "5");
        ActivityController<PrayerTimingActivity> controller = start();
        PrayerTimingActivity activity = controller.get();
        ImageView fajr = activity.findViewById(R.id.btn_fajar);
        String fajrTime = text(activity, R.id.txt_fajar_edit);

        // The click only swaps the icon and shows a toast; the alarm is scheduled when the screen
        // pauses.
        fajr.performClick();
        assertEquals(R.drawable.clk_on, shadowOf(fajr.getDrawable()).getCreatedFromResId());
        assertEquals("Fajar Alarm On", ShadowToast.getTextOfLatestToast());
        controller.pause();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 86400000 ms is 24 hours, so the Fajr alarm repeats daily on the wall clock and can wake
        // the device.
        assertEquals(86400000L, alarm.interval);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // These are the extras AlarmReceiver reads: ID "1" for Fajr, with CHKFAJAR set to true.
        assertEquals("1", intent.getStringExtra("ID"));
        assertTrue(intent.getBooleanExtra("CHKFAJAR", false));
        assertTrue(prefs.preferences.getBoolean("chk_fajar", false));
        // The saved time is exactly the text the screen showed for Fajr.
        assertEquals(fajrTime, prefs.preferences.getString("timeFajar", null));
        controller.stop().destroy();

        // Back on the screen the clock shows on; turning it off and leaving cancels alarm 1.
        controller = start();
        fajr = controller.get().findViewById(R.id.btn_fajar);
        // A new activity restores the on icon from the saved chk_fajar flag.
        assertEquals(R.drawable.clk_on, shadowOf(fajr.getDrawable()).getCreatedFromResId());
        fajr.performClick();
        assertEquals(R.drawable.clk_off, shadowOf(fajr.getDrawable()).getCreatedFromResId());
        assertEquals("Fajar Alarm Off", ShadowToast.getTextOfLatestToast());
        controller.pause();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertFalse(prefs.preferences.getBoolean("chk_fajar", true));
        // Turning the alarm off stores an empty string under timeFajar rather than removing the
        // key.
        assertEquals("", prefs.preferences.getString("timeFajar", null));

        // Returning to the same screen: on and leaving sets alarm 1 again, off and leaving cancels it.
        controller.resume();
        // The old view reference still works because the activity was only paused, not recreated.
        fajr.performClick();
        controller.pause();
        assertEquals(1, alarms.getScheduledAlarms().size());
        controller.resume();
        fajr.performClick();
        controller.pause();
        // Cancelling removes the alarm set on the previous pause, leaving none scheduled.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
