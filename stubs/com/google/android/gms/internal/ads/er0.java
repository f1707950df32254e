// Stand-in for an ads SDK consumer interface (minified ads.er0).
package com.google.android.gms.internal.ads;

public interface er0 {
    void zza(Object o);
}
