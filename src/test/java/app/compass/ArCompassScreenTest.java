/*
 * Robolectric tests of the AR compass screen, where ArMapActivity hosts ArCompassFragment. The
 * tests drive it with simulated GPS fixes, permission results and settings results, then read its
 * text views and the QiblaSettings preferences it writes. Shared helpers start the activity with
 * the main looper idled, find the fragment in arFragmentHost, and deliver a fresh fix. Fine
 * location is granted and GPS is on unless a test changes it. Later tests cover the AR toggle, the
 * two-page pager and the sensor-accuracy display.
 */
package app.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.qiblacompass.ui.activities.qibla.armap.ArMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import apierrors.ApiFailure;
import apierrors.ApiStatus;
import app.calendar.MainPagerAdapter;
import app.compass.ar.ArCompassFragment;
import app.compass.ar.CompassFragment;
import app.compass.ar.MapFragment;
import app.util.ActionHandler;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class ArCompassScreenTest {
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static ArMapActivity start() {
        ArMapActivity activity = Robolectric.buildActivity(ArMapActivity.class).setup().get();
        // Runs work posted during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ArCompassFragment fragment(ArMapActivity activity) {
        return (ArCompassFragment) activity.getSupportFragmentManager().findFragmentById(R.id.arFragmentHost);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void fix(ShadowLocationManager locations, double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Current wall and elapsed times give the fix a present age rather than zero timestamps.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        // Delivers the fix to registered listeners before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationUpdateFillsPlaceCoordinatesBearingDistanceAndSavesThem() {
        Address london = new Address(Locale.ENGLISH);
        london.setLocality("London");
        london.setSubAdminArea("Greater London");
        ArMapActivity activity = start();
        // The geocoder shadow answers every lookup with the London address, so the place text is
        // predictable.
        shadowOf(fragment(activity).getGeocoder()).setFromLocation(Collections.singletonList(london));

        fix(locations, 51.5074, -0.1278);

        assertEquals("London, Greater London", text(activity, R.id.tvDetectedLocationValue));
        // Four decimals per coordinate, with two spaces between the parts.
        assertEquals("Lat: 51.5074  Lon: -0.1278", text(activity, R.id.tvLocationDataValue));
        assertEquals("118.9° from north (to the east)", text(activity, R.id.tvBearingInfoValue));
        // 4,794.8 km divided by about 1.609 km per mile gives the 2,979.3 shown with the suffix
        // mil; both numbers use grouping commas.
        assertEquals("4,794.8km / 2,979.3mil", text(activity, R.id.tvDistanceInfoValue));
        SharedPreferences prefs = fragment(activity).getQiblaSettings().prefs;
        // Coordinates are saved as raw long bits of the double, the form QiblaSettings.latitude
        // and longitude decode.
        assertEquals(51.5074, Double.longBitsToDouble(prefs.getLong("LAST_LATITUDE", 0)), 1e-9);
        assertEquals(-0.1278, Double.longBitsToDouble(prefs.getLong("LAST_LONGITUDE", 0)), 1e-9);
        assertEquals("London", prefs.getString("LAST_LOCALITY", null));
        assertEquals("Greater London", prefs.getString("LAST_SUB_ADMIN_AREA", null));
        assertEquals(118.9f, prefs.getFloat("LAST_BEARING", 0f), 0.1f);
        // LAST_DISTANCE is stored in metres: 4,794.8 km is about 4,794,800, checked to within 100.
        assertEquals(4794800f, prefs.getFloat("LAST_DISTANCE", 0f), 100f);
    }

    @Test
    public void qiblaWestOfNorthReadsToTheWestAndAnUnknownPlaceReadsUnknown() {
        ArMapActivity activity = start();

        fix(locations, -6.2088, 106.8456);

        // With no geocoder answer set, both place parts fall back to Unknown.
        assertEquals("Unknown, Unknown", text(activity, R.id.tvDetectedLocationValue));
        assertEquals("65.0° from north (to the west)", text(activity, R.id.tvBearingInfoValue));
        // The text shows the angle's size plus a direction, while the saved bearing keeps the
        // sign, negative west of north.
        assertEquals(-65.0f, fragment(activity).getQiblaSettings().prefs.getFloat("LAST_BEARING", 0f), 0.1f);
    }

    @Test
    public void pausingTheScreenRemovesItsLocationUpdates() {
        ActivityController<ArMapActivity> controller = Robolectric.buildActivity(ArMapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        fix(locations, 51.5074, -0.1278);

        // Pausing must unregister the location listener; otherwise the later fix would overwrite
        // the coordinate text.
        controller.pause();
        // Past the 5 s update interval, so a still registered listener would get the next fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        fix(locations, -6.2088, 106.8456);

        assertEquals("Lat: 51.5074  Lon: -0.1278", text(controller.get(), R.id.tvLocationDataValue));
    }

    @Test
    public void settingsCheckWithLocationOffStartsTheResolutionAndItsCancelStopsRequests() {
        // With both providers off, the fragment's settings check cannot pass, so it starts a
        // resolution through an IntentSender.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ArMapActivity activity = start();

        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(101, request.requestCode);
        // Cancelling that resolution must leave location marked disabled.
        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_CANCELED, null);
        assertFalse(fragment(activity).getLocationEnabled());
    }

    @Test
    public void anInterruptedCameraResultIsIgnoredAndALocationDenialOpensSettingsOnce() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ArMapActivity> controller = Robolectric.buildActivity(ArMapActivity.class).setup();
        ArMapActivity activity = controller.get();
        // A permission result with an empty grant array, as when a request is interrupted, must
        // not switch AR on.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[0]);
        assertFalse(fragment(activity).getQiblaSettings().prefs.getBoolean("AR_IS_ON", false));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // -1 is PERMISSION_DENIED; denying the location request must open this app's details page
        // in system settings.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{-1});
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // Back from the settings page still denied: no new request, so no second settings page.
        controller.pause().resume();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void settingsChangeUnavailableShowsLocationInadequateAndClearsTheFlag() {
        ArMapActivity activity = start();
        ArCompassFragment fragment = fragment(activity);

        // The handler is called directly, so no real settings request is needed to reach the
        // failure path.
        new ActionHandler(6, fragment).onFailure(new ApiFailure(new ApiStatus(8502, null)));

        assertEquals(app.getString(R.string.location_inadequate), ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getLocationEnabled());
    }

    @Test
    public void arButtonAsksForTheCameraThenTogglesPreviewAndIcon() {
        ArMapActivity activity = start();
        ImageView arButton = activity.findViewById(R.id.ibAR);
        View wallpaper = activity.findViewById(R.id.wallpaper);
        SharedPreferences prefs = fragment(activity).getQiblaSettings().prefs;
        // Before any click the button shows the disabled icon, checked through the resource its
        // drawable was created from.
        assertEquals(R.drawable.ic_ar_disabled, shadowOf(arButton.getBackground()).getCreatedFromResId());

        arButton.performClick();
        // Without the camera grant, the first click only asks for it, under code 102.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The grant is also made on the application, so a self-permission check agrees with the
        // result array, where 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(prefs.getBoolean("AR_IS_ON", false));
        // With AR on, the wallpaper is hidden and the icon switches; the second click below
        // reverses all three.
        assertEquals(View.INVISIBLE, wallpaper.getVisibility());
        assertEquals(R.drawable.ic_ar_enabled, shadowOf(arButton.getBackground()).getCreatedFromResId());

        arButton.performClick();
        assertFalse(prefs.getBoolean("AR_IS_ON", false));
        assertEquals(View.VISIBLE, wallpaper.getVisibility());
        assertEquals(R.drawable.ic_ar_disabled, shadowOf(arButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void pagerHoldsArrowAndMapAndTheAccuracyThreadShowsTheWorseSensor() throws Exception {
        ArMapActivity activity = start();
        ArCompassFragment fragment = fragment(activity);
        MainPagerAdapter adapter = (MainPagerAdapter) fragment.getViewPager().getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(((CompassFragment) adapter.getItem(0)).isResumed());
        assertTrue(((MapFragment) adapter.getItem(1)).isResumed());
        // The one native-ad request ends in no fill, so the card stays hidden.
        assertEquals(1, ShadowLog.getLogsForTag("ArMapActivity").stream().filter(l -> l.msg.equals("Native ad failed to load: 3 No fill.")).count());
        assertEquals(View.GONE, activity.findViewById(R.id.cardViewNative).getVisibility());

        // Accuracies 3 and 2 are set directly, and the screen must show the worse one, 2, as
        // Medium.
        fragment.setLastAccelerometerAccuracy(3);
        fragment.setLastMagnetometerAccuracy(2);
        // The thread is interrupted and given 400 ms, and the main looper is then idled so
        // anything it posted runs before the checks.
        fragment.getCompassThread().interrupt();
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Medium", text(activity, R.id.tvAccuracyInfoValue));
        assertEquals(135, ((ProgressBar) activity.findViewById(R.id.pbAccuracy)).getProgress());
        assertTrue(fragment.getCompassCounter() < 1500);
    }
}
