// Stand-in for Tink's KeyData proto (minified ads.b81): type URL, value, key material type.
package com.google.android.gms.internal.ads;

public final class b81 {
    private String a = "";
    private ba1 b = new ba1(new byte[0]);
    private int c;

    public static ua1 v() {
        return new ua1(new b81());
    }

    public static void B(b81 m, String typeUrl) {
        m.a = typeUrl;
    }

    public static void C(b81 m, ba1 value) {
        m.b = value;
    }

    public static void D(b81 m, int keyMaterialType) {
        m.c = keyMaterialType;
    }

    public String A() {
        return a;
    }

    public ba1 z() {
        return b;
    }
}
