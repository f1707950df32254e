/*
 * Drives the start screen's app-update listener directly with install-state objects and checks the
 * visible results: the restart control, registry teardown and toasts. start() builds the activity
 * and drains the main looper so that setup work posted there has run. It then takes the one
 * registered listener out of the update manager's registry. Every test relies on that listener
 * being the first and only entry.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.qiblacompass.ui.activities.splash.StartActivity;
import com.google.android.play.core.install.zza;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import listeners.ListenerRegistry;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private StartActivity activity;
    private AppUpdateStateListener listener;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        listener = (AppUpdateStateListener) activity.appUpdateManager.listenerRegistry.listeners.iterator().next();
    }

    @Test
    public void downloadedUpdateOffersRestartWhichEndsInPlayCoreError() {
        listener.onStateUpdated(new zza(11));
        View restart = activity.findViewById(R.id.restart_button);
        assertEquals(View.VISIBLE, restart.getVisibility());
        ShadowLog.clear();
        restart.performClick();
        // In this environment the restart click ends in an error logged under the PlayCore tag
        // with code -9, and no new activity is started.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.endsWith("onError(-9)")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installedUpdateUnregistersTheListener() {
        ListenerRegistry registry = activity.appUpdateManager.listenerRegistry;
        assertTrue(registry.receiverRegistered);
        // Status 4 removes the listener and also unregisters the receiver, and it shows no toast.
        listener.onStateUpdated(new zza(4));
        assertTrue(registry.listeners.isEmpty());
        assertFalse(registry.receiverRegistered);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedOrCanceledStatusShowsDownloadFailed() {
        // Statuses 1 to 3 give no toast, while 5 and 6 each give the failure toast, which is
        // checked after every single call.
        for (int status : new int[] {1, 2, 3}) {
            listener.onStateUpdated(new zza(status));
        }
        assertNull(ShadowToast.getLatestToast());
        for (int status : new int[] {5, 6}) {
            listener.onStateUpdated(new zza(status));
            assertEquals("App download failed", ShadowToast.getTextOfLatestToast());
        }
        // None of these statuses reveals the restart control.
        assertEquals(View.GONE, activity.findViewById(R.id.restart_button).getVisibility());
    }
}
