// Stand-in for the ads SDK's ad load listener (minified ads.d20): receives the load error.
package com.google.android.gms.internal.ads;

public interface d20 {
    void t(z6.c_2 adError);
}
