// Stand-in for Tink's KeyTemplate wrapper (minified ads.f51): holds the template proto.
package com.google.android.gms.internal.ads;

public final class f51 {
    public final e81 b;

    private f51(e81 proto) {
        this.b = proto;
    }

    public static f51 a(e81 proto) {
        return new f51(proto);
    }
}
