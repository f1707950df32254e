// Stand-in for Tink's AesEaxKeyFormat proto (minified ads.f71): params and key size, serialized as protobuf.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public final class f71 {
    private h71 a;
    private int b;

    public static ua1 w() {
        return new ua1(new f71());
    }

    public static void A(f71 m, h71 params) {
        m.a = params;
    }

    public static void B(f71 m, int keySize) {
        m.b = keySize;
    }

    // Field 1 (params: field 1 iv_size), field 2 key_size; zero values are omitted as in proto3.
    public ba1 c() {
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        if (a != null && a.a != 0) {
            params.write(0x08);
            varint(params, a.a);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (a != null) {
            out.write(0x0a);
            varint(out, params.size());
            out.write(params.toByteArray(), 0, params.size());
        }
        if (b != 0) {
            out.write(0x10);
            varint(out, b);
        }
        return new ba1(out.toByteArray());
    }

    private static void varint(ByteArrayOutputStream out, int v) {
        while ((v & ~0x7f) != 0) {
            out.write((v & 0x7f) | 0x80);
            v >>>= 7;
        }
        out.write(v);
    }
}
