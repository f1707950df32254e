/*
 * UI tests for the map page of the AR screen. Each test starts the activity, may feed a GPS fix,
 * and switches to the map with the page button as a user would. It then inspects the PlainMap held
 * by the SupportMapFragment, whose plain fields keep the camera, map type, markers and polylines
 * that the page set. Expected values come from what the fix saved in preferences, such as
 * LAST_BEARING, LAST_DISTANCE and LAST_SUB_ADMIN_AREA.
 */
package app.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.app.qiblacompass.ui.activities.qibla.armap.ArMapActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

import app.compass.ar.MapFragment;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;
import settings.QiblaSettings;

@RunWith(RobolectricTestRunner.class)
public class MapPageTest {
    private static final double LAT = 51.5074;
    private static final double LON = -0.1278;
    /**
     * Shadow of the location manager, kept so that tests can pass it to fix to deliver a position.
     */
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and an enabled GPS provider are set before every activity start; no position
        // arrives until a test calls fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Turns the pager to the map page with the screen's button, as a user does, and returns the page shown. */
    private static MapFragment mapPage(ArMapActivity activity) {
        Button pageSwitch = activity.findViewById(R.id.btPageSwitch);
        assertEquals("Map", pageSwitch.getText().toString());
        pageSwitch.performClick();
        assertEquals("Compass", pageSwitch.getText().toString());
        // The page is found among the activity's fragments, and the visible-rect check proves that
        // the map page is really on screen after the switch.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MapFragment) {
                assertTrue(((MapFragment) page).getQiblaButton().getGlobalVisibleRect(new Rect()));
                return (MapFragment) page;
            }
        }
        throw new AssertionError("no map page");
    }

    private static SupportMapFragment.PlainMap map(MapFragment page) {
        // Returns the map object of the embedded fragment with id google_maps; its fields record
        // what the page has set.
        return ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.google_maps)).map;
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock and runs any delayed tasks that fall due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void mapTypeDialogChangesTypeButtonTextAndSavedSelection() {
        ArMapActivity activity = ArCompassScreenTest.start();
        MapFragment page = mapPage(activity);
        Button select = page.getMapSelectButton();
        assertEquals("Road Map", select.getText().toString());
        String[] texts = {"Road Map", "Satellite", "Terrain", "Hybrid"};
        int[] types = {1, 2, 3, 4};

        // Going from index 3 down means every pick differs from the current selection, starting
        // from the default Road Map. Texts and types line up by index; for example, index 2 is
        // Terrain with type 3.
        for (int i = 3; i >= 0; i--) {
            select.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(texts[i], dialog.getListView().getAdapter().getItem(i).toString());
            shadowOf(dialog).clickOnItem(i);
            assertEquals(texts[i], select.getText().toString());
            // The saved selection is the list index, not the map type.
            assertEquals(i, page.getLocationHelper().prefs.getInt("LAST_MAP_SELECTION", -1));
            assertEquals(types[i], map(page).mapType);
            assertFalse(dialog.isShowing());
        }
        select.performClick();
        // Terrain is chosen last so that the restart below can tell a saved value apart from the
        // Road Map default.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        Button pageSwitch = activity.findViewById(R.id.btPageSwitch);
        pageSwitch.performClick();
        assertEquals("Map", pageSwitch.getText().toString());
        // Back on the compass page, the map controls must be off screen.
        assertFalse(select.getGlobalVisibleRect(new Rect()));

        // A fresh activity reads the saved index back, which restores both the button text and the
        // map type.
        MapFragment reopened = mapPage(ArCompassScreenTest.start());
        assertEquals("Terrain", reopened.getMapSelectButton().getText().toString());
        assertEquals(3, map(reopened).mapType);
    }

    @Test
    public void qiblaFramesUserAndKaabaAndKaabaButtonCentresTheKaaba() {
        ArMapActivity activity = ArCompassScreenTest.start();
        ArCompassScreenTest.fix(locations, LAT, LON);
        MapFragment page = mapPage(activity);
        // The fix stores the distance to the Kaaba; half of it serves as the radius when the test
        // rebuilds the bounds the button should fit.
        float distance = page.getLocationHelper().prefs.getFloat("LAST_DISTANCE", 0f);

        page.getQiblaButton().performClick();

        CameraPosition camera = map(page).camera;
        // The bounds are built around the camera target. Both points lying inside them, with a
        // matching centre, shows that the camera frames the user and the Kaaba together.
        LatLngBounds bounds = MapFragment.Companion.createBounds(camera.target, distance / 2.0);
        for (LatLng point : new LatLng[]{new LatLng(LAT, LON), new LatLng(21.422487, 39.826206)}) {
            assertTrue(point.r >= bounds.southwest.r && point.r <= bounds.northeast.r);
            assertTrue(point.s >= bounds.southwest.s && point.s <= bounds.northeast.s);
        }
        assertEquals(bounds.getCenter().r, camera.target.r, 1e-9);
        assertEquals(bounds.getCenter().s, camera.target.s, 1e-9);
        // The zoom range only checks for a wide view, not an exact value.
        assertTrue(camera.zoom > 0f && camera.zoom < 5f);

        page.getCenterButton().performClick();
        assertEquals(21.422487, map(page).camera.target.r, 1e-9);
        assertEquals(39.826206, map(page).camera.target.s, 1e-9);
        // The centre button ignores the user and zooms to the Kaaba at a fixed 15.5.
        assertEquals(15.5f, map(page).camera.zoom, 0f);
    }

    @Test
    public void compassButtonFollowsTheHeadingUntilPressedAgain() {
        ArMapActivity activity = ArCompassScreenTest.start();
        ArCompassScreenTest.fix(locations, LAT, LON);
        MapFragment page = mapPage(activity);
        Button compass = page.getCompassButton();
        assertEquals("Compass Off", compass.getText().toString());

        compass.performClick();
        assertEquals("Compass On", compass.getText().toString());
        CameraPosition camera = map(page).camera;
        assertEquals(LAT, camera.target.r, 1e-9);
        // Turning the compass on centres the camera on the user, tilts it to 67.5 and starts from
        // the saved bearing.
        assertEquals(67.5f, camera.tilt, 0f);
        assertEquals(page.getLocationHelper().prefs.getFloat("LAST_BEARING", 0f), camera.bearing, 0.01f);

        // The static orientation array is changed directly, with the azimuth in radians. Within 60
        // ms of looper time the camera must show 90 degrees plus the declination.
        QiblaSettings.orientation[0] = (float) Math.toRadians(90);
        idleFor(60);
        float declination = QiblaSettings.geomagneticField.getDeclination();
        assertEquals(90f + declination, map(page).camera.bearing, 0.01f);

        compass.performClick();
        assertEquals("Compass Off", compass.getText().toString());
        // After the compass is switched off, a new heading and 200 ms of idling must leave the
        // bearing where it was.
        QiblaSettings.orientation[0] = 0f;
        idleFor(200);
        assertEquals(90f + declination, map(page).camera.bearing, 0.01f);
    }

    @Test
    public void withoutLocationCompassStaysOffAndQiblaShowsTheKaaba() {
        ArMapActivity activity = ArCompassScreenTest.start();
        MapFragment page = mapPage(activity);

        // Without a fix, pressing the compass button leaves it off, and the qibla button falls
        // back to the Kaaba with no markers drawn.
        page.getCompassButton().performClick();
        page.getQiblaButton().performClick();

        assertEquals("Compass Off", page.getCompassButton().getText().toString());
        assertEquals(21.422487, map(page).camera.target.r, 1e-9);
        assertTrue(map(page).markers.isEmpty());
    }

    @Test
    public void markerAndLineToTheKaabaAreReplacedOnEachRefresh() {
        ArMapActivity activity = ArCompassScreenTest.start();
        ArCompassScreenTest.fix(locations, LAT, LON);
        MapFragment page = mapPage(activity);

        // Two 5-second idles are meant to cover more than one refresh. Finding a single marker and
        // a single line afterwards shows that each refresh replaces its drawings rather than
        // adding to them.
        idleFor(5000);
        idleFor(5000);

        SupportMapFragment.PlainMap map = map(page);
        assertEquals(1, map.markers.size());
        assertEquals(1, map.polylines.size());
        assertEquals(LAT, map.markers.get(0).r.r, 1e-9);
        // The marker title comes from the sub-admin area saved for the fix.
        assertEquals(page.getLocationHelper().prefs.getString("LAST_SUB_ADMIN_AREA", null), map.markers.get(0).s);
        assertEquals(R.drawable.user_standing, map.markers.get(0).u.resourceId);
        // The line has exactly two points, the second of them at the Kaaba.
        assertEquals(2, map.polylines.get(0).r.size());
        assertEquals(39.826206, map.polylines.get(0).r.get(1).s, 1e-9);
        assertEquals(Color.GREEN, map.polylines.get(0).t);
        assertTrue(map.polylines.get(0).w);
    }
}
