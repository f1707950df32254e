// Stand-in for an ads SDK factory provider (minified ads.qq): builds a new value from its inputs on each call.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class qq implements vf1 {
    private final vf1 a;
    private final ra0 b;
    private final vf1 c;
    private final int d;

    public qq(vf1 a, ra0 b, vf1 c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public Object zzb() {
        return Arrays.asList(a.zzb(), b, c.zzb(), d);
    }
}
