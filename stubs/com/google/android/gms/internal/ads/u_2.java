// Stand-in for an ads SDK static flag read by the extractors factory (minified ads.u_2).
package com.google.android.gms.internal.ads;

public final class u_2 {
    public static int a;
}
