// Stand-in for the ads SDK's logger: android.util.Log under tag Ads.
package adutil;

import android.util.Log;

public final class AdLogger {
    public static void warn(String message, Throwable th) {
        Log.w("Ads", message, th);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
