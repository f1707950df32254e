/*
 * Reacts to Play Core install state updates for the splash activity. Status 11 hands off to
 * StartActivity.onUpdateDownloaded, status 4 removes this listener from the activity's update
 * manager, statuses 5 and 6 show a failure toast, and every other status is ignored.
 */
package app.splash;

import android.widget.Toast;

import com.app.qiblacompass.ui.activities.splash.StartActivity;
import com.google.android.play.core.install.zza;

import appupdate.UpdateManager;

import listeners.ListenerRegistry;

import updates.InstallStateListener;

public final class AppUpdateStateListener implements InstallStateListener {
    public final StartActivity activity;

    public AppUpdateStateListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdated(Object obj) {
        zza installState = (zza) obj;
        int installStatus = installState.a;
        if (installStatus == 11) {
            StartActivity.onUpdateDownloaded(activity);
        } else if (installStatus == 4) {
            UpdateManager updateManager = activity.appUpdateManager;
            // With a null manager the installed status is ignored.
            if (updateManager != null) {
                // Stops listening once the update is installed.
                synchronized (updateManager) {
                    ListenerRegistry registry = updateManager.listenerRegistry;
                    synchronized (registry) {
                        registry.logger.log("unregisterListener");
                        registry.listeners.remove(this);
                        registry.updateReceiver();
                    }
                }
            }
        } else if (installStatus == 5 || installStatus == 6) {
            // Only a failed (5) or canceled (6) download shows this toast, not progress states.
            Toast.makeText(activity.getApplicationContext(), "App download failed", Toast.LENGTH_LONG).show();
        }
    }
}
