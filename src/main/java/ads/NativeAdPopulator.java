/*
 * Copies the ad's headline into ad_headline, registers that TextView as the headline view, and
 * attaches the ad last, once the view is registered; no other asset is bound.
 */
package ads;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.in;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

// Binds a loaded native ad to the admob_banner_native view.
public final class NativeAdPopulator {
    public static void populateNativeAdView(in nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }
}
