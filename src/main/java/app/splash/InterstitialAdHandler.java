/*
 * Requests an interstitial ad for the splash activity, using the activity's isLoadingAd flag and
 * adController field as shared state and giving the result to an ActivityAdCallback bound to the
 * same activity.
 */
package app.splash;

import com.app.qiblacompass.ui.activities.splash.StartActivity;

import adcallbacks.ActivityAdCallback;

import adinit.InitStatus;

import adloading.InterstitialLoader;

import adrequest.LoadRequest;

import app.core.MultiTypeHolder;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

public final class InterstitialAdHandler {
    public final StartActivity activity;

    public InterstitialAdHandler(StartActivity activity) {
        this.activity = activity;
    }

    // Starts loading the interstitial unless one is already loading or loaded.
    public final void requestInterstitial(InitStatus status) {
        StartActivity startActivity = activity;
        if (!startActivity.isLoadingAd && startActivity.adController == null) {
            // The flag is set before load starts, so a repeat call while the request is pending
            // returns early.
            startActivity.isLoadingAd = true;
            LoadRequest adRequest = new LoadRequest(
                new MultiTypeHolder(11)
            );
            // The ad unit id comes from the interstitial string resource.
            InterstitialLoader.load(startActivity, startActivity.getString(R.string.interstitial), adRequest, new ActivityAdCallback(1, startActivity));
        }
    }
}
