/*
 * Writes the outcome of an interstitial load straight into the start screen's public fields, so
 * that screen reads the result from adController. A failure also nulls adController, dropping any
 * ad kept from an earlier load, and logs the error code and message under the "StartActivity" tag.
 */
package adcallbacks;

import android.util.Log;

import com.app.qiblacompass.ui.activities.splash.StartActivity;

import adloading.InterstitialAd;
import adloading.InterstitialLoadCallback;

// Kind 1: keeps the start screen's loaded interstitial and clears its loading flag either way.
public final class ActivityAdCallback extends InterstitialLoadCallback {
    public final int kind;
    public final StartActivity activity;

    public ActivityAdCallback(int kind, StartActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.adController = ad;
        activity.isLoadingAd = false;
    }

    @Override
    public void onAdFailedToLoad(int code, String message) {
        Log.d("StartActivity", "Interstitial failed to load: " + code + " " + message);
        activity.adController = null;
        activity.isLoadingAd = false;
    }
}
