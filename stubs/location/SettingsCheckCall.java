// Stand-in for Play services' checkLocationSettings call (zzcd): passes while a location provider is on, else fails with resolvable status 6.
package location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import apicall.ApiCall;
import apierrors.ApiStatus;
import apierrors.ResolvableFailure;
import locationapi.SettingsRequest;
import tasks.ApiTask;

public final class SettingsCheckCall implements ApiCall.Remote {
    public final int kind;
    public final SettingsRequest request;

    public SettingsCheckCall(int kind, SettingsRequest request) {
        this.kind = kind;
        this.request = request;
    }

    // The result is the list of enabled providers.
    @Override
    public void accept(Context context, ApiTask task) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> enabled = new ArrayList<>();
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                enabled.add(provider);
            }
        }
        // The requests, alwaysShow and needBle are never consulted, so any enabled non-passive
        // provider passes; Play services checks the requested priorities and BLE need.
        if (!enabled.isEmpty()) {
            task.setResult(enabled);
            return;
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        task.setException(new ResolvableFailure(new ApiStatus(6, resolution)));
    }
}
