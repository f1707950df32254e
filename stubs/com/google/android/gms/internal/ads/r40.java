// Stand-in for an ads SDK supplier interface (minified ads.r40).
package com.google.android.gms.internal.ads;

public interface r40 {
    Object zza_5();
}
