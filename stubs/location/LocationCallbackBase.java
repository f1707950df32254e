// Stand-in for Play services' LocationCallback: receives the fused client's location results.
package location;

import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackBase {
    public void onLocationResult(LocationResult result) {
    }
}
