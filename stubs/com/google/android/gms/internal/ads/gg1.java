// Stand-in for maps-utils' SphericalUtil.computeOffset (minified gg1.a): the point at a distance (m) and heading (deg) from a start.
package com.google.android.gms.internal.ads;

import com.google.android.gms.maps.model.LatLng;

public final class gg1 {
    private static final double EARTH_RADIUS = 6371009.0;

    public static LatLng a(LatLng from, double distance, double heading) {
        double d = distance / EARTH_RADIUS;
        double h = Math.toRadians(heading);
        double lat = Math.toRadians(from.r);
        double sinLat2 = Math.cos(d) * Math.sin(lat) + Math.sin(d) * Math.cos(lat) * Math.cos(h);
        double dLng = Math.atan2(Math.sin(d) * Math.cos(lat) * Math.sin(h), Math.cos(d) - Math.sin(lat) * sinLat2);
        return new LatLng(Math.toDegrees(Math.asin(sinLat2)), from.s + Math.toDegrees(dLng));
    }
}
