// Stand-in for the ads SDK's double-check memoizing provider (minified ads.of1, Dagger DoubleCheck).
package com.google.android.gms.internal.ads;

public final class of1 implements vf1 {
    private static final Object UNSET = new Object();
    private volatile vf1 a;
    private volatile Object b = UNSET;

    private of1(vf1 source) {
        this.a = source;
    }

    public static vf1 b(vf1 source) {
        return source instanceof of1 ? source : new of1(source);
    }

    @Override
    public Object zzb() {
        Object value = b;
        if (value == UNSET) {
            synchronized (this) {
                value = b;
                if (value == UNSET) {
                    value = a.zzb();
                    // The reentrancy check is left out here, whereas Dagger's DoubleCheck throws
                    // IllegalStateException when a recursive call already stored a different
                    // value.
                    b = value;
                    a = null;
                }
            }
        }
        return value;
    }
}
