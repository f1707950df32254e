// Stand-in for a parsed Tink key proto (minified ads.q91): holds the key value bytes.
package com.google.android.gms.internal.ads;

public final class q91 {
    public final ba1 a;

    public q91(ba1 value) {
        this.a = value;
    }
}
