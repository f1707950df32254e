// Stand-in for the ads SDK's NativeAd.OnNativeAdLoadedListener (minified z5.c_2).
package z5;

import com.google.android.gms.internal.ads.in;

public interface c_2 {
    void d(in nativeAd);
}
