// Stand-in for Play Core's AppUpdateManager implementation (renamed appupdate.UpdateManager): service a, context c, listener registry.
package appupdate;

import android.content.Context;

import h8.n_2;

import listeners.ListenerRegistry;

public final class UpdateManager {
    public final n_2 a;
    public final Context c;
    public final ListenerRegistry listenerRegistry;

    public UpdateManager(Context context) {
        c = context.getApplicationContext();
        a = new n_2(c);
        listenerRegistry = new ListenerRegistry(c);
    }
}
