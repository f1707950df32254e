// Stand-in for the ads SDK's InterstitialAd: b sets the full-screen callback, c shows the ad.
package adloading;

import android.app.Activity;

public final class InterstitialAd {
    private FullScreenCallback callback;

    InterstitialAd() {
    }

    public void b(FullScreenCallback callback) {
        this.callback = callback;
    }

    // No ad server on this machine: there is never content to show.
    public void c(Activity activity) {
        // With no callback set, showing does nothing, where the SDK would still show the ad.
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent("The ad is not ready.");
        }
    }
}
