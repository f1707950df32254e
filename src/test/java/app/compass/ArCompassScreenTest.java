package app.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.app.qiblacompass.ui.activities.qibla.armap.ArMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.Locale;

import app.compass.ar.ArCompassFragment;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class ArCompassScreenTest {
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private ArMapActivity start() {
        ActivityController<ArMapActivity> controller = Robolectric.buildActivity(ArMapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static ArCompassFragment fragment(ArMapActivity activity) {
        return (ArCompassFragment) activity.getSupportFragmentManager().findFragmentById(R.id.arFragmentHost);
    }

    private static String text(ArMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        locations.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationUpdateFillsPlaceCoordinatesBearingDistanceAndSavesThem() {
        Address london = new Address(Locale.ENGLISH);
        london.setLocality("London");
        london.setSubAdminArea("Greater London");
        ShadowGeocoder.setFromLocation(Collections.singletonList(london));
        ArMapActivity activity = start();

        fix(51.5074, -0.1278);

        assertEquals("London, Greater London", text(activity, R.id.tvDetectedLocationValue));
        assertEquals("Lat: 51.5074  Lon: -0.1278", text(activity, R.id.tvLocationDataValue));
        assertEquals("118.9° from north (to the east)", text(activity, R.id.tvBearingInfoValue));
        assertEquals("4,797.3km / 2,980.9mil", text(activity, R.id.tvDistanceInfoValue));
        SharedPreferences prefs = fragment(activity).getQiblaSettings().prefs;
        assertEquals(51.5074, Double.longBitsToDouble(prefs.getLong("LAST_LATITUDE", 0)), 1e-9);
        assertEquals(-0.1278, Double.longBitsToDouble(prefs.getLong("LAST_LONGITUDE", 0)), 1e-9);
        assertEquals("London", prefs.getString("LAST_LOCALITY", null));
        assertEquals("Greater London", prefs.getString("LAST_SUB_ADMIN_AREA", null));
        assertEquals(118.9f, prefs.getFloat("LAST_BEARING", 0f), 0.1f);
        assertEquals(4797300f, prefs.getFloat("LAST_DISTANCE", 0f), 100f);
    }
}
