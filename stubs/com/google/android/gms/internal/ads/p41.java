// Stand-in for Tink's LegacyProtoKey (minified ads.p41): a key given by its proto serialization.
package com.google.android.gms.internal.ads;

import i2.g_2;

public final class p41 extends g_2 {
    public final e51 l;

    public p41(e51 serialization) {
        this.l = serialization;
    }
}
