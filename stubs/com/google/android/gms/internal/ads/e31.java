// Stand-in for Tink's AesEaxParameters.Variant (minified ads.e31): TINK, CRUNCHY, NO_PREFIX.
package com.google.android.gms.internal.ads;

public final class e31 {
    public static final e31 b = new e31("TINK");
    public static final e31 c = new e31("CRUNCHY");
    public static final e31 d = new e31("NO_PREFIX");

    private final String name;

    private e31(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
