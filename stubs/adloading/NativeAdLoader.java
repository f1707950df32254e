// Stand-in for the ads SDK's AdLoader for native ads: no ad server is reachable, so every load ends in "No fill." (code 3) and the loaded listener is never called.
package adloading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.LoadRequest;
import z5.c_2;

public final class NativeAdLoader {
    public static void load(Context context, String adUnitId, LoadRequest request, c_2 loadedListener, NativeLoadCallback callback) {
        // The ad unit id, request and loaded listener are never read.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(3, "No fill."));
    }
}
