/*
 * Runs HomeActivity under Robolectric and checks its prayer labels, its location handling, its
 * permission request, the native-ad card and its buttons. setUp makes AsyncTask work run inline
 * and enables the GPS provider; each test then grants or withholds the location permission,
 * optionally seeds a last-known fix, starts the activity with start() and asserts on its views or
 * started intents. The expected labels come from the adhan library itself, computed for the same
 * coordinates and the current date, so the assertions stay valid whatever the clock says.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.app.qiblacompass.ui.activities.home.HomeActivity;
import com.google.android.gms.tasks.Task;
import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Prayer;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Date;

import app.home.callbacks.HomeCallbacks;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    Application app;
    ShadowLocationManager locations;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask bodies on the calling thread, so background work has finished before
        // start() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Public and static because QiblaCompassFragmentTest reuses it; the timestamp is the current
     * time.
     */
    public static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * setup() moves the activity through its lifecycle up to visible, and idling the main looper
     * then runs the callbacks that were posted, such as location results.
     */
    HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The labels adhan gives for this place now (MWL, Shafi), as HomeCallbacks words them. */
    String[] expected(double lat, double lon) {
        PrayerTimes times = new PrayerTimes(new Coordinates(lat, lon), DateComponents.from(new Date()),
                CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
        Prayer next = times.nextPrayer();
        // Before the day's first prayer adhan reports Prayer.NONE as current, and the current
        // label is then expected to be empty.
        String current = times.currentPrayer() == Prayer.NONE ? "" : "Now " + name(times.currentPrayer());
        // After the last prayer nextPrayer is NONE, so the expected next label wraps round to
        // Fajr.
        return new String[]{current, "Next Prayer " + name(next == Prayer.NONE ? Prayer.FAJR : next)};
    }

    static String name(Prayer prayer) {
        String n = prayer.name();
        // Capitalises the enum name, so DHUHR becomes "Dhuhr".
        return prayer == Prayer.FAJR ? "Fajr" : n.charAt(0) + n.substring(1).toLowerCase();
    }

    static void assertLabels(HomeActivity activity, String[] labels) {
        // labels[0] is the current-prayer text and labels[1] the next-prayer text, matching the
        // array that expected() returns.
        assertEquals(labels[0], activity.binding.content.currentPrayerText.getText().toString());
        assertEquals(labels[1], activity.binding.content.nextPrayerText.getText().toString());
    }

    @Test
    public void locationFixShowsCurrentAndNextPrayerAndAdCardStaysHidden() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(24.86, 67.01));
        HomeActivity activity = start();

        assertLabels(activity, expected(24.86, 67.01));
        assertEquals(24.86, activity.coordinates.latitude, 0.0);
        // The one native-ad request ends in no fill, so the card stays hidden.
        assertEquals(1, ShadowLog.getLogsForTag("HomeActivity").stream().filter(l -> l.msg.equals("Native ad failed to load: 3 No fill.")).count());
        assertEquals(View.GONE, activity.findViewById(R.id.cardViewNative).getVisibility());
    }

    @Test
    public void noFixRequestsLocationAgainUntilOneArrives() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity activity = start();
        assertEquals("", activity.binding.content.currentPrayerText.getText().toString());
        // Without a last-known fix the labels stay blank and the activity has registered at least
        // one GPS update listener.
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size() > 0);

        // A simulated fix is delivered to those listeners, and idling lets the labels update to
        // that place's prayers.
        locations.simulateLocation(fix(51.5074, -0.1278));
        shadowOf(Looper.getMainLooper()).idle();
        assertLabels(activity, expected(51.5074, -0.1278));
    }

    @Test
    public void failedLocationTaskRequestsLocationAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(24.86, 67.01));
        HomeActivity activity = start();
        int listeners = locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
        // Each failed task, first in mode 0 and then in mode 1, must register exactly one more GPS
        // listener, so the count reaches listeners + 1 and then listeners + 2.
        for (int mode = 0; mode < 2; mode++) {
            // The task reports failure and throws if its result is read, so the callback has to
            // check isSuccessful before touching the result or the test fails.
            new HomeCallbacks(activity, mode).onComplete(new Task<Location>(null) {
                @Override
                public boolean isSuccessful() {
                    return false;
                }

                @Override
                public Location getResult() {
                    throw new IllegalStateException("failed task");
                }
            });
            assertEquals(listeners + mode + 1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        }
    }

    @Test
    public void noPermissionAsksForIt() {
        HomeActivity activity = start();
        // Without a granted permission, the permission request the activity starts carries request
        // code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void hubButtonsOpenEveryScreen() {
        HomeActivity activity = start();
        // buttons and screens are parallel arrays: clicking the i-th button must start the i-th
        // class. getNextStartedActivity consumes the intent, so each iteration sees only its own.
        int[] buttons = {R.id.btnPrayerTimings, R.id.btnHijriCalendar, R.id.btnRamadan, R.id.btnTasbih, R.id.btnArCompass};
        String[] screens = {"com.app.qiblacompass.ui.activities.prayer.PrayerTimingActivity",
                "com.app.qiblacompass.ui.activities.calender.HijriCalendarActivity",
                "com.app.qiblacompass.ui.activities.calender.CalendarDisplayActivity",
                "app.core.ActivityHost", "com.app.qiblacompass.ui.activities.qibla.armap.ArMapActivity"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
