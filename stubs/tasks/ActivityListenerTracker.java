// Stand-in for Play services' activity-scoped listener holder (zzv): drops an activity's task listeners when it stops.
package tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps, per activity, the listener entries bound to it and cancels and clears them when that
 * activity stops; it registers for lifecycle callbacks on first lookup, then unregisters and drops
 * its map entry on destroy.
 */
public final class ActivityListenerTracker implements Application.ActivityLifecycleCallbacks {
    private static final Map<Activity, ActivityListenerTracker> TRACKERS = new WeakHashMap<>();
    private final Activity activity;
    private final List<ListenerEntry> entries = new ArrayList<>();

    private ActivityListenerTracker(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ActivityListenerTracker forActivity(Activity activity) {
        ActivityListenerTracker tracker = TRACKERS.get(activity);
        if (tracker == null) {
            tracker = new ActivityListenerTracker(activity);
            activity.getApplication().registerActivityLifecycleCallbacks(tracker);
            TRACKERS.put(activity, tracker);
        }
        return tracker;
    }

    public synchronized void track(ListenerEntry entry) {
        entries.add(entry);
    }

    @Override
    public void onActivityStopped(Activity stopped) {
        if (stopped != activity) {
            return;
        }
        synchronized (this) {
            for (ListenerEntry entry : entries) {
                entry.cancel();
            }
            entries.clear();
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            synchronized (ActivityListenerTracker.class) {
                TRACKERS.remove(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
