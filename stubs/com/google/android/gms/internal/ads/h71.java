// Stand-in for Tink's AesEaxParams proto (minified ads.h71): the IV size.
package com.google.android.gms.internal.ads;

public final class h71 {
    int a;

    public static ua1 w() {
        return new ua1(new h71());
    }

    public static void z(h71 m, int ivSize) {
        m.a = ivSize;
    }
}
