// Stand-in for protobuf's ByteString (minified ads.ba1): immutable bytes.
package com.google.android.gms.internal.ads;

public final class ba1 {
    public final byte[] a;

    public ba1(byte[] bytes) {
        this.a = bytes.clone();
    }
}
