// Stand-in for Play Core's install-state listener registry (renamed listeners.ListenerRegistry).
package listeners;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import h8.Logger;

public final class ListenerRegistry {
    public final Logger logger = new Logger("AppUpdateListenerRegistry");
    public final Set<Object> listeners = new HashSet<>();
    public final Context context;
    // The install-state broadcast is listened to only while someone listens; no Play Store sends it here.
    public boolean receiverRegistered;

    public ListenerRegistry(Context context) {
        this.context = context;
    }

    public void updateReceiver() {
        // Only sets the flag; Play Core registers or unregisters a broadcast receiver here.
        receiverRegistered = !listeners.isEmpty();
    }
}
