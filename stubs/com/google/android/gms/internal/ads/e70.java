// Stand-in for an ads SDK factory provider (minified ads.e70): builds a new value from its inputs on each call.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class e70 implements vf1 {
    private final vf1 a;
    private final ra0 b;
    private final int c;

    public e70(vf1 a, ra0 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object zzb() {
        return Arrays.asList(a.zzb(), b, c);
    }
}
