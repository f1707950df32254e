// Stand-in for the ads SDK's MobileAds.initialize: completes at once with no adapters.
package adinit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static void initialize(Context context, InitListener listener) {
        // Completes on the next main-thread turn without starting anything, where the SDK first
        // initializes itself and its adapters.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitStatus()));
    }
}
