// Stand-in for an ads SDK static flag read when the OMID web view is missing (minified ads.rs0).
package com.google.android.gms.internal.ads;

public final class rs0 {
    public static final Boolean a = Boolean.FALSE;
}
