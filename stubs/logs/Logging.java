// Stand-in for datatransport's Logging: TransportRuntime.* tags over android.util.Log.
package logs;

import android.util.Log;

public final class Logging {
    public static String tag(String name) {
        return "TransportRuntime." + name;
    }

    public static void error(String name, String message, Throwable th) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, th);
        }
    }

    public static void debug(Object arg, String name, String format) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
