// Stand-in for Google Maps' LatLng with its minified fields: r latitude (clamped), s longitude (wrapped to -180..180).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double r;
    public final double s;

    public LatLng(double latitude, double longitude) {
        this.s = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        this.r = Math.max(-90.0, Math.min(90.0, latitude));
    }
}
