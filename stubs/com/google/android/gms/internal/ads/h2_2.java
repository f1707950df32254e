// Stand-in for an ExoPlayer extractor inside the ads SDK (minified ads.h2_2).
package com.google.android.gms.internal.ads;

public final class h2_2 implements r_2 {
}
