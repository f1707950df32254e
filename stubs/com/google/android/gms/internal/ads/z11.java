// Stand-in for Tink's registry entry (minified ads.z11): the key manager for one type URL.
package com.google.android.gms.internal.ads;

public final class z11 {
    public final i.d_2 a;

    public z11(i.d_2 keyManager) {
        this.a = keyManager;
    }
}
