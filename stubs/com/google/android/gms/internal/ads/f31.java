// Stand-in for Tink's AesEaxParameters (minified ads.f31): key size, IV size, variant.
package com.google.android.gms.internal.ads;

public final class f31 extends g21 {
    public final int a;
    public final int b;
    public final e31 c;

    public f31(int keySizeBytes, int ivSizeBytes, e31 variant) {
        this.a = keySizeBytes;
        this.b = ivSizeBytes;
        this.c = variant;
    }
}
