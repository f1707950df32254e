// Stand-in for Google Maps' MarkerOptions (minified b7.h_2): r position, s title, u icon, v/w anchor.
package b7;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public final class h_2 {
    public LatLng r;
    public String s;
    public BitmapDescriptor u;
    public float v = 0.5f;
    public float w = 1.0f;
}
