/*
 * Runs HomeActivity with its Qibla compass fragment under Robolectric and checks the city,
 * distance and bearing texts, the dial choice, the response to sensor readings, and what happens
 * when a sensor is missing. The location comes either from a saved city written to preferences by
 * saveCity, or from a GPS fix plus FixedGeocoderShadow for the city name. Sensors exist only if
 * addSensors registers them, and AsyncTask work runs inline. The expected bearings come from
 * adhan's Qibla for the same coordinates, so the tests compare the app's display with that
 * library.
 */
package app.location;

import static app.home.HomeActivityTest.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.qiblacompass.ui.activities.home.HomeActivity;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Qibla;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import app.prefs.QiblaPrefs;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

/**
 * The shadow replaces Geocoder for every test in this class, so city names come from
 * FixedGeocoderShadow.locality.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoderShadow.class)
public class QiblaCompassFragmentTest {
    Application app;
    ShadowLocationManager locations;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    void saveCity(String city, String lat, String lon) {
        // Writes the keys read for a saved city, with IsValueSet set to true. commit() is
        // synchronous, so the values are stored before the activity starts.
        new AppPreferences(app).preferences.edit().putBoolean("IsValueSet", true).putString("CityName", city)
                .putString("Latitude", lat).putString("Longitude", lon).commit();
    }

    void addSensors(int... types) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (int type : types) {
            // Only the types listed here are present on the shadow sensor manager.
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
    }

    HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static QiblaCompassFragment fragment(HomeActivity activity) {
        return (QiblaCompassFragment) activity.getSupportFragmentManager().findFragmentById(R.id.qiblaContainer);
    }

    static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static double degrees(HomeActivity activity) {
        // Drops the degree sign before parsing, so "180.00°" becomes 180.0.
        return Double.parseDouble(text(activity, R.id.tv_Degree).replace("°", ""));
    }

    @Test
    public void savedCityShowsCityDistanceAndBearing() {
        saveCity("Karachi", "24.86", "67.01");
        addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        HomeActivity activity = start();

        assertEquals("Karachi", text(activity, R.id.tv_city));
        // The regex accepts any distance from 2700.00 to 2799.99 km written with two decimals, and
        // prints the actual text if it fails.
        assertTrue(text(activity, R.id.tv_Distance), text(activity, R.id.tv_Distance).matches("Distance 27\\d\\d\\.\\d\\d km"));
        // A tolerance of 0.02 covers the two-decimal rounding of the displayed degrees.
        assertEquals(new Qibla(new Coordinates(24.86, 67.01)).direction, degrees(activity), 0.02);
        // With both sensors present and no dial saved, the pointer uses the first dial's pin.
        assertEquals(R.drawable.dial_pin_1_l, drawableId(activity.findViewById(R.id.imageViewPointer)));
    }

    @Test
    public void fetchedLocationUsesGpsAndGeocoderAndTapFetchesAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(21.3069, -157.8583));
        FixedGeocoderShadow.locality = "Honolulu";
        HomeActivity activity = start();

        assertEquals("Honolulu", text(activity, R.id.tv_city));
        // West of -140.17 degrees the Kaaba still lies to the north-west.
        assertEquals(new Qibla(new Coordinates(21.3069, -157.8583)).direction, degrees(activity), 0.02);
        // For this longitude the displayed bearing must also be above 300 degrees.
        assertTrue(degrees(activity) > 300);

        // A new last-known fix and locality, then a tap on the compass image, must refetch both
        // the city and the bearing.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(51.5074, -0.1278));
        FixedGeocoderShadow.locality = "London";
        activity.findViewById(R.id.imageViewCompass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("London", text(activity, R.id.tv_city));
        assertEquals(new Qibla(new Coordinates(51.5074, -0.1278)).direction, degrees(activity), 0.02);
    }

    @Test
    public void gpsOffOffersLocationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With GPS and network both off a dialog appears, and its positive button opens the system
        // location-source settings.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeActivity activity = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void dialFramesShowAndSaveTheDial() {
        saveCity("Karachi", "24.86", "67.01");
        addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        HomeActivity activity = start();

        // Choosing frame 3 shows its label, hides frame 1's, swaps both dial drawables and stores
        // DialValue 3; the default of 1 passed to getInt means a missing save would fail.
        activity.findViewById(R.id.frame_3_layout).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_frame3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_frame1).getVisibility());
        assertEquals(R.drawable.dial_3_l, drawableId(activity.findViewById(R.id.imageViewCompass)));
        assertEquals(R.drawable.dial_pin_3_l, drawableId(activity.findViewById(R.id.imageViewPointer)));
        assertEquals(3, new QiblaPrefs(app).preferences.getInt("DialValue", 1));
    }

    @Test
    public void sensorEventsTurnDialAndPointer() {
        addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Toronto's declination is about 10 degrees west, Wellington's about 23 east.
        for (String[] city : new String[][]{{"Toronto", "43.65", "-79.38"}, {"Wellington", "-41.29", "174.78"}}) {
            saveCity(city[0], city[1], city[2]);
            // Each city gets its own activity, which is paused at the end of the iteration before
            // the next one is built.
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            QiblaCompassFragment fragment = fragment(controller.get());
            assertTrue(shadowOf(sensors).hasListener(fragment.compassListener));

            // Phone flat with its top towards magnetic east: magnetic north lies along -x. The
            // readings stream in, as a sensor delivers them, until the filtered values settle.
            for (int i = 0; i < 300; i++) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(fragment.getAccelerometer()).setValues(new float[]{0f, 0f, 9.81f}).build());
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(fragment.getMagnetometer()).setValues(new float[]{-30f, 0f, -40f}).build());
            }

            // Declination for the city at sea level and the current time, which the pointer's
            // expected angle includes.
            float declination = new GeomagneticField(Float.parseFloat(city[1]), Float.parseFloat(city[2]), 0f,
                    System.currentTimeMillis()).getDeclination();
            // Facing magnetic east gives the dial a rotation of -90 degrees.
            assertEquals(-90f, fragment.compassImage.getRotation(), 0.5f);
            // The pointer sits at the Qibla bearing minus the true heading; for example, a bearing
            // of 290 with a declination of -10 gives 290 - 80 = 210.
            assertEquals(fragment.getQiblaBearing() - (90f + declination), fragment.pointerImage.getRotation(), 0.5f);
            controller.pause();
        }
    }

    @Test
    public void kaabaAndItsMeridianShowNearQiblaAndExactBearings() {
        HomeActivity activity = null;
        // North of the Kaaba due south, south of it due north, at it zero distance.
        for (String[] city : new String[][]{{"50", "180.00°"}, {"0", "0.00°"}, {"21.42251", "0.00°"}}) {
            // Every city lies on the longitude 39.82616; only the latitude changes, and the
            // expected display is paired with each one.
            saveCity("Meridian", city[0], "39.82616");
            activity = start();
            assertEquals(city[1], text(activity, R.id.tv_Degree));
        }
        // After the loop the activity is the one at the Kaaba's latitude, whose distance text is
        // replaced by the near-qibla string.
        assertEquals(app.getString(R.string.near_qibla), text(activity, R.id.tv_Distance));
    }

    @Test
    public void missingSensorShowsToastAndBlankPin() {
        saveCity("Karachi", "24.86", "67.01");
        // present[i] and toasts[i] are paired: with no sensors the generic toast appears, with
        // only the magnetometer the accelerometer toast, and with only the accelerometer the
        // magnetometer toast.
        int[][] present = {{}, {Sensor.TYPE_MAGNETIC_FIELD}, {Sensor.TYPE_ACCELEROMETER}};
        int[] toasts = {R.string.toast_no_sensor, R.string.toast_no_accelerometer, R.string.toast_no_magnetometer};
        for (int i = 0; i < 3; i++) {
            // Clears the sensors registered in the previous iteration, so each case sees only its
            // own.
            org.robolectric.shadows.ShadowSensorManager.reset();
            addSensors(present[i]);
            HomeActivity activity = start();
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            // Whenever a sensor is missing, the pointer shows the blank pin.
            assertEquals(R.drawable.blank_pin, drawableId(activity.findViewById(R.id.imageViewPointer)));
        }
    }
}
