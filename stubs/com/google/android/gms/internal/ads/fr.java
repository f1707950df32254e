// Stand-in for an ads SDK factory provider (minified ads.fr): builds a new value from its inputs on each call.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class fr implements vf1 {
    private final vf1 a;
    private final vf1 b;
    private final int c;

    public fr(vf1 a, vf1 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object zzb() {
        return Arrays.asList(a.zzb(), b.zzb(), c);
    }
}
