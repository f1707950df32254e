// Stand-in for Play services' LocationSettingsRequest: the requests to check.
package locationapi;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class SettingsRequest {
    public final ArrayList<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public SettingsRequest(ArrayList<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
