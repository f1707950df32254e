// Stand-in for an ExoPlayer extractor inside the ads SDK (minified ads.g3).
package com.google.android.gms.internal.ads;

public final class g3 implements r_2 {
}
