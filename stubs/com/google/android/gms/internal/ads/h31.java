// Stand-in for Tink's AES-EAX proto serialization holder (minified ads.h31): its static config.
package com.google.android.gms.internal.ads;

public final class h31 {
    public static final w41 a = new w41();
}
