// Stand-in for Google Maps' CameraUpdateFactory (minified h4.j_2): A newLatLngBounds, z newCameraPosition.
package h4;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class j_2 {
    // Centres the bounds and picks the largest zoom at which they fit the map view inside the padding (256 dp tiles, Mercator).
    public static CameraUpdate A(LatLngBounds bounds, int padding) {
        // Unlike Google Maps, where CameraUpdateFactory gets each update from the SDK's remote
        // delegate, this stub works out the target centre and zoom itself, only when the update is
        // applied to a map.
        return new CameraUpdate(new p6.a_2(map -> {
            if (map.view == null || map.view.getWidth() == 0 || map.view.getHeight() == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            float density = map.view.getResources().getDisplayMetrics().density;
            double width = Math.max(1, map.view.getWidth() - 2 * padding) / density;
            double height = Math.max(1, map.view.getHeight() - 2 * padding) / density;
            double lngSpan = (bounds.northeast.s - bounds.southwest.s + 360.0) % 360.0;
            double latSpan = mercator(bounds.northeast.r) - mercator(bounds.southwest.r);
            double zoomX = Math.log(width * 360.0 / (256.0 * lngSpan)) / Math.log(2);
            double zoomY = Math.log(height * 2 * Math.PI / (256.0 * latSpan)) / Math.log(2);
            float zoom = (float) Math.min(Math.min(zoomX, zoomY), map.MAX_ZOOM);
            return new CameraPosition(bounds.getCenter(), zoom, 0f, 0f);
        }));
    }

    public static CameraUpdate z(CameraPosition position) {
        return new CameraUpdate(new p6.a_2(map -> position));
    }

    private static double mercator(double latitude) {
        double lat = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }
}
