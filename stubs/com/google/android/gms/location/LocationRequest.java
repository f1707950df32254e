// Stand-in for Play services' LocationRequest with its minified members: h setInterval, t fastest interval, r_3 priority.
package com.google.android.gms.location;

public final class LocationRequest {
    public long interval = 3600000L;
    public long t = 600000L;
    public int r_3 = 102;

    public LocationRequest h(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
        }
        // The fastest interval t stays as it is here, whereas Play services' setInterval rescales
        // it to millis/6 while it still equals interval/6.
        interval = millis;
        return this;
    }
}
