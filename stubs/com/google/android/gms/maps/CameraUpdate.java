// Stand-in for Google Maps' CameraUpdate: s wraps the update the map applies.
package com.google.android.gms.maps;

public final class CameraUpdate {
    public final p6.a_2 s;

    public CameraUpdate(p6.a_2 s) {
        this.s = s;
    }
}
