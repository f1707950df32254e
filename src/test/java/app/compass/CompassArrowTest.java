/*
 * Drives the compass arrow's GL renderer under Robolectric with a recording GL10, then checks what
 * it draws before and after a location fix. The proxy turns every GL call into an array: the
 * method name, followed by the call's arguments. find then picks recorded calls back out by name.
 * Sensor readings go in through the shadow sensor manager. The expected rotation angle is rebuilt
 * from the saved bearing and the shared geomagnetic field.
 */
package app.compass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

import com.app.qiblacompass.ui.activities.qibla.armap.ArMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.calendar.MainPagerAdapter;
import app.compass.ar.CompassFragment;
import settings.QiblaSettings;

@RunWith(RobolectricTestRunner.class)
public class CompassArrowTest {
    // A GL10 that records the calls made on it.
    private static GL10 recorder(List<Object[]> calls) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> {
            // Each call is stored as [name, arg1, arg2, ...], so an argument's index in the record
            // is one more than its position in the GL method's parameter list.
            Object[] call = new Object[(args == null ? 0 : args.length) + 1];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            calls.add(call);
            return null;
        });
    }

    private static Object[] find(List<Object[]> calls, String name) {
        for (Object[] call : calls) {
            // Returns the first matching call and ignores later ones with the same name, or
            // returns null when no such call was recorded.
            if (call[0].equals(name)) {
                return call;
            }
        }
        return null;
    }

    @Test
    public void arrowIsBlankUntilAFixThenTurnsByDeviceRotationAndBearingMinusDeclination() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowSensors.addSensor(accelerometer);
        shadowSensors.addSensor(magnetometer);
        // Cleared because the field is static and may still hold a value from an earlier test; the
        // assertion further down reads the value that the fix puts there.
        QiblaSettings.geomagneticField = null;
        ArMapActivity activity = ArCompassScreenTest.start();
        CompassFragment arrow = (CompassFragment) ((MainPagerAdapter) ArCompassScreenTest.fragment(activity).getViewPager().getAdapter()).getItem(0);
        List<Object[]> calls = new ArrayList<>();

        arrow.onDrawFrame(recorder(calls));
        // Before any fix, the renderer must not touch GL at all.
        assertTrue(calls.isEmpty());

        ArCompassScreenTest.fix(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)), 51.5074, -0.1278);
        // Device flat, top pointing to magnetic north: the rotation is the identity.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build(), accelerometer);
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0f, 20f, -40f}).build(), magnetometer);
        arrow.onDrawFrame(recorder(calls));

        float[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        // Index 1 holds the 16-float matrix, compared entry by entry within 1e-4.
        assertArrayEquals(identity, (float[]) find(calls, "glMultMatrixf")[1], 1e-4f);
        float bearing = ArCompassScreenTest.fragment(activity).getQiblaSettings().prefs.getFloat("LAST_BEARING", 0f);
        Object[] rotate = find(calls, "glRotatef");
        // glRotatef records [name, angle, x, y, z]: the angle must equal the bearing minus the
        // declination, and the z value of -1 at index 4 makes the turn about the negative z axis.
        assertEquals(bearing - QiblaSettings.geomagneticField.getDeclination(), (float) rotate[1], 1e-4f);
        assertEquals(-1f, (float) rotate[4], 0f);
        // glDrawElements records [name, mode, count, type, indices], so this checks that 18
        // indices are drawn.
        assertEquals(18, (int) find(calls, "glDrawElements")[2]);
    }
}
