// Stand-in for Google Maps' LatLngBounds.Builder (minified b7.f_2): a south, b north, c west, d east; a(LatLng) includes a point.
package b7;

import com.google.android.gms.maps.model.LatLng;

public final class f_2 {
    public double a = Double.POSITIVE_INFINITY;
    public double b = Double.NEGATIVE_INFINITY;
    public double c = Double.NaN;
    public double d = Double.NaN;

    public f_2 a(LatLng point) {
        a = Math.min(a, point.r);
        b = Math.max(b, point.r);
        double lng = point.s;
        if (Double.isNaN(c)) {
            c = lng;
            d = lng;
        } else if (!(c <= d ? c <= lng && lng <= d : c <= lng || lng <= d)) {
            // Widen towards the nearer side.
            if ((c - lng + 360.0) % 360.0 < (lng - d + 360.0) % 360.0) {
                c = lng;
            } else {
                d = lng;
            }
        }
        return this;
    }
}
