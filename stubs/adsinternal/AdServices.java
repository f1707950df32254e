// Stand-in for the ads SDK's service singleton: a crash reporter that keeps reports in memory (no ads backend here).
package adsinternal;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final CrashReporter crashReporter = new CrashReporter();

    public static final class CrashReporter {
        public final List<Pair<String, Throwable>> reports = new ArrayList<>();

        public void report(String where, Throwable th) {
            reports.add(new Pair<>(where, th));
        }
    }
}
