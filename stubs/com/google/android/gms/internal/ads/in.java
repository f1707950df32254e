// Stand-in for the ads SDK's NativeAd implementation (minified internal.ads.in): the ad's headline.
package com.google.android.gms.internal.ads;

public final class in {
    private final String headline;

    public in(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }
}
