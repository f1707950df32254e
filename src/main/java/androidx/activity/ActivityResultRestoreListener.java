/*
 * Restores the activity result registry once the context becomes available, reading the bundle
 * saved under "android:support:activity-result". The read consumes that state, so a later call for
 * the key gets null.
 */
package androidx.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityResultRestoreListener implements OnContextAvailableListener {
    public final ComponentActivity activity;

    public ActivityResultRestoreListener(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Ignores the context; only the stored activity is passed on.
        this.activity.getActivityResultRegistry().onRestoreInstanceState(this.activity.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result"));
    }
}
