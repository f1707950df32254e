// Stand-in for Play Core's internal logger (h8.n_2.e, ListenerRegistry.logger).
package h8;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public void b(String format, Object... args) {
        Log.e("PlayCore", name + " : " + String.format(Locale.US, format, args));
    }

    public void d(String format, Object... args) {
        Log.i("PlayCore", name + " : " + String.format(Locale.US, format, args));
    }

    public void log(String message) {
        Log.i("PlayCore", name + " : " + message);
    }
}
