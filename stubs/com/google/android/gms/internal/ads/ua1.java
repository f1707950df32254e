// Stand-in for protobuf's GeneratedMessageLite.Builder (minified ads.ua1): holds the message being built.
package com.google.android.gms.internal.ads;

public class ua1 {
    public Object s;

    public ua1(Object message) {
        this.s = message;
    }

    public void d() {
    }

    public Object b() {
        return s;
    }
}
