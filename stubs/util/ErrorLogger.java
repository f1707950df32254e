// Stand-in for the ads SDK's error logger (minified as util.ErrorLogger).
package util;

import android.util.Log;

public final class ErrorLogger {
    public static void logError(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
