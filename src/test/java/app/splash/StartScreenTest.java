/*
 * Exercises the start button and the launch flow: location permission, the GPS prompt,
 * consent-gated ad loading and the restart control's default state. gps() sets the permission and
 * provider state on the application before start() creates the activity, so the activity's first
 * check already sees them. The tests expect every interstitial load to fail here, so they measure
 * ad requests by counting "Interstitial failed to load" log lines. Because failedAdLoads reads
 * every log under the StartActivity tag, tests clear ShadowLog before the period they count.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.app.qiblacompass.ui.activities.purchase.PurchaseActivity;
import com.app.qiblacompass.ui.activities.splash.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import adinit.InitStatus;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling runs the work posted during creation, so any consent-driven ad request has
        // already logged its result before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void gps(boolean granted, boolean enabled) {
        if (granted) {
            // Only granting is done here; passing false leaves the permission at its default,
            // which these tests treat as not granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    private int failedAdLoads() {
        return (int) ShadowLog.getLogsForTag("StartActivity").stream().filter(l -> l.msg.startsWith("Interstitial failed to load")).count();
    }

    @Test
    public void startWithGpsOnAndNoAdOpensPurchaseScreen() {
        gps(true, true);
        StartActivity activity = start();
        activity.findViewById(R.id.start_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With no interstitial loaded, the click goes straight to PurchaseActivity and
        // adController stays null.
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertNull(activity.adController);
    }

    @Test
    public void startWithoutPermissionOnlyRequestsLocation() {
        gps(false, true);
        StartActivity activity = start();
        activity.findViewById(R.id.start_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action, so it
        // is taken first and the next call then proves nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startWithGpsOffAsksToEnableIt() {
        gps(true, false);
        StartActivity activity = start();
        activity.findViewById(R.id.start_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?", shadowOf(dialog).getMessage().toString());
        // The positive button leads to the location source settings screen once the looper has
        // been drained.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.start_button).performClick();
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A second click shows a fresh dialog, and its negative button only dismisses it without
        // starting anything.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentStartsAdsOnlyForStatusOneOrThree() {
        // Each pair is {stored consent status, expected failed loads}: statuses 1 and 3 start one
        // ad request each, while 0 and 2 start none.
        int[][] cases = {{0, 0}, {1, 1}, {2, 0}, {3, 1}};
        for (int[] c : cases) {
            ShadowLog.clear();
            // commit writes synchronously, so the value is in place before the new activity reads
            // it, and each pass overwrites the previous status.
            RuntimeEnvironment.getApplication().getSharedPreferences("consent_store", 0).edit().putInt("consent_status", c[0]).commit();
            StartActivity activity = start();
            assertEquals("status " + c[0], c[1], failedAdLoads());
            // After the failed load the loading flag is cleared again.
            assertFalse(activity.isLoadingAd);
        }
    }

    @Test
    public void requiredPrivacyOptionsAreReadWithoutStartingAds() {
        // Only the privacy-options key is set, and the consent information still ends up
        // initialized without any ad request.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_store", 0).edit()
                .putString("privacy_options_requirement_status", "REQUIRED").commit();
        StartActivity activity = start();
        assertTrue(activity.googleMobileAdsConsentManager.consentInformation.initialized);
        assertEquals(0, failedAdLoads());
    }

    @Test
    public void interstitialIsAskedOnceWhileLoading() {
        StartActivity activity = start();
        ShadowLog.clear();
        InterstitialAdHandler handler = new InterstitialAdHandler(activity);
        // The first request sets isLoadingAd, and the second is made while it is still set, so
        // once the looper drains only one failure has been logged.
        handler.requestInterstitial(new InitStatus());
        assertTrue(activity.isLoadingAd);
        handler.requestInterstitial(new InitStatus());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failedAdLoads());
        assertFalse(activity.isLoadingAd);
        assertNull(activity.adController);
    }

    @Test
    public void restartControlIsHiddenUntilAnUpdateIsDownloaded() {
        StartActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.restart_button).getVisibility());
    }
}
