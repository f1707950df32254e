// Stand-in for an ads SDK factory provider (minified ads.dx): builds a new value from its source on each call.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class dx implements vf1 {
    private final vf1 a;
    private final int b;

    public dx(vf1 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object zzb() {
        return Arrays.asList(a.zzb(), b);
    }
}
