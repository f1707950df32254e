// Stand-in for an ads SDK static counter (minified ads.ou).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public final class ou {
    public static final AtomicInteger L = new AtomicInteger();
}
