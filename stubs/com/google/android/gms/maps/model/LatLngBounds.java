// Stand-in for Google Maps' LatLngBounds: south-west and north-east corners (may cross the antimeridian).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No check here; Google Maps rejects south latitude above north.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        double east = northeast.s < southwest.s ? northeast.s + 360.0 : northeast.s;
        return new LatLng((southwest.r + northeast.r) / 2.0, (southwest.s + east) / 2.0);
    }
}
