// Stand-in for the ads SDK's provider interface (minified ads.vf1, a Dagger-style Provider).
package com.google.android.gms.internal.ads;

public interface vf1 {
    Object zzb();
}
