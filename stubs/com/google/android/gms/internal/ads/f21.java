// Stand-in for Tink's Aead primitive interface (minified ads.f21).
package com.google.android.gms.internal.ads;

public interface f21 {
}
