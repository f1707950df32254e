// Stand-in for Tink's KeyTemplate proto (minified ads.e81): type URL, value, output prefix type.
package com.google.android.gms.internal.ads;

public final class e81 {
    public String a = "";
    public ba1 b = new ba1(new byte[0]);
    public v81 c = v81.UNKNOWN_PREFIX;

    public static d81 v() {
        return new d81(new e81());
    }
}
