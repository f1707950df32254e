// Stand-in for the maps/ads Preconditions helper (minified z6.c_2): state checks, a no-op maps initializer and an ad error value.
package z6;

import android.content.Context;
import android.os.Looper;

public final class c_2 {
    public final int a;
    public final Object b;
    public final Object c;

    private c_2(int code, Object message, Object cause) {
        this.a = code;
        this.b = message;
        this.c = cause;
    }

    public static c_2 Z(int code, Object message, Object cause) {
        return new c_2(code, message, cause);
    }

    /**
     * Empty body here, so nothing is set up, unlike the Maps SDK's MapsInitializer.initialize,
     * which prepares the SDK before use.
     */
    public static void q(Context context) {
    }

    public static void f(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void l(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
