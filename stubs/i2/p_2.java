// Stand-in for Google Maps' GoogleMap (minified i2.p_2) over the in-memory map: r its delegate, i setMapType, b moveCamera, a addMarker.
package i2;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

public final class p_2 {
    public final a7.g_2 r;
    private final SupportMapFragment.PlainMap map;

    public p_2(a7.g_2 r) {
        this.r = r;
        this.map = (SupportMapFragment.PlainMap) r.remote;
    }

    public void i(int type) {
        map.mapType = type;
    }

    public void b(CameraUpdate update) {
        map.camera = update.s.update.apply(map);
    }

    public b7.g_2 a(b7.h_2 options) {
        map.markers.add(options);
        return new b7.g_2(new x6.a_2(map.handle(map.markers, options)));
    }

    public CameraPosition getCameraPosition() {
        return map.camera;
    }

    // Calls back once the map view has been laid out (the plain map draws nothing more).
    public void setOnMapLoadedCallback(z6.a_2 callback) {
        // A null callback throws here, and a second call adds a listener rather than replacing the
        // first; GoogleMap takes null to clear the callback and keeps only the last one.
        if (map.view.getWidth() > 0 && map.view.getHeight() > 0) {
            map.view.post(callback::onMapLoaded);
            return;
        }
        map.view.addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(android.view.View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                v.post(callback::onMapLoaded);
            }
        });
    }
}
