// Stand-in for Tink's KeyTemplate proto builder (minified ads.d81).
package com.google.android.gms.internal.ads;

public final class d81 extends ua1 {
    public d81(e81 message) {
        super(message);
    }

    public void f(String typeUrl) {
        ((e81) s).a = typeUrl;
    }

    public void g(ba1 value) {
        ((e81) s).b = value;
    }

    public void e(v81 outputPrefixType) {
        ((e81) s).c = outputPrefixType;
    }
}
