// Stand-in for Play services' FusedLocationProviderClient (zzbp): updates come from Android's LocationManager.
package location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import apicall.ListenerKey;
import tasks.ApiTask;

public final class FusedLocationClient {
    private final LocationManager manager;
    private final Map<Object, LocationListener> registrations = new HashMap<>();

    public FusedLocationClient(Activity activity) {
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    // Listens on every enabled provider except the passive one; a callback registered again replaces its old registration.
    public synchronized ApiTask requestLocationUpdates(LocationRequest request, LocationCallbackBase callback, Looper looper) {
        LocationListener old = registrations.remove(callback);
        if (old != null) {
            manager.removeUpdates(old);
        }
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Only the interval is used; the request's priority and fastest interval are
                // ignored, and each provider delivers its own fixes.
                manager.requestLocationUpdates(provider, request.interval, 0f, listener, looper);
            }
        }
        registrations.put(callback, listener);
        ApiTask task = new ApiTask();
        // Succeeds even when no provider is enabled.
        task.setResult(null);
        return task;
    }

    // removeLocationUpdates: the task's result tells whether the listener was registered.
    public synchronized ApiTask unregisterListener(ListenerKey key, int methodKey) {
        LocationListener listener = registrations.remove(key.listener);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        ApiTask task = new ApiTask();
        task.setResult(listener != null);
        return task;
    }
}
