// Stand-in for the ads SDK's NativeAdView: a FrameLayout that keeps its ad and headline view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.in;

public class NativeAdView extends FrameLayout {
    private in nativeAd;
    private View headlineView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    /**
     * This only stores the ad, whereas the ads SDK's setNativeAd also registers it with the view.
     */
    public void setNativeAd(in ad) {
        nativeAd = ad;
    }
}
