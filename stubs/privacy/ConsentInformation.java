// Stand-in for the consent SDK's ConsentInformation: lock, initialized flag and store; no consent server is reachable.
package privacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public final Object lock = new Object();
    public boolean initialized;
    public final ConsentStore store;

    public ConsentInformation(Context context) {
        store = new ConsentStore(context.getApplicationContext());
    }

    // The update ends initialized; no server answer adds a status or a form to the store.
    public void requestConsentInfoUpdate(Runnable onUpdated) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (lock) {
                initialized = true;
            }
            onUpdated.run();
        });
    }
}
