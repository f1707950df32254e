// Stand-in for an ads SDK marker interface (minified ads.vl1).
package com.google.android.gms.internal.ads;

public interface vl1 {
}
