// Stand-in for Tink's PrimitiveSet entry (minified ads.g61): primitive, output prefix type, prefix bytes.
package com.google.android.gms.internal.ads;

public final class g61 {
    public final f21 a;
    public final v81 b;
    public final byte[] c;

    public g61(f21 primitive, v81 outputPrefixType, byte[] prefix) {
        this.a = primitive;
        this.b = outputPrefixType;
        this.c = prefix;
    }
}
