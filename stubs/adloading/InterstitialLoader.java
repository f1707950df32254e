// Stand-in for the ads SDK's InterstitialAd.load: no ad server is reachable, so every load ends in "No fill." (code 3).
package adloading;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adrequest.LoadRequest;

public final class InterstitialLoader {
    public static void load(Activity activity, String adUnitId, LoadRequest request, InterstitialLoadCallback callback) {
        // The activity, ad unit id and request are never read.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(3, "No fill."));
    }
}
