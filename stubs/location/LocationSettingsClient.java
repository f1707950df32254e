// Stand-in for Play services' SettingsClient (zzce): runs the settings call on this device at once.
package location;

import android.app.Activity;

import apicall.ApiCall;
import tasks.ApiTask;

public final class LocationSettingsClient {
    private final Activity activity;

    public LocationSettingsClient(Activity activity) {
        this.activity = activity;
    }

    public ApiTask doApiCall(int kind, ApiCall call) {
        ApiTask task = new ApiTask();
        // Runs synchronously on the caller's thread; kind is ignored.
        call.call.accept(activity, task);
        return task;
    }
}
