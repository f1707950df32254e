// Stand-in for the ads SDK's ExoPlayer Extractor interface (minified ads.r_2).
package com.google.android.gms.internal.ads;

public interface r_2 {
}
