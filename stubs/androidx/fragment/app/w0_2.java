// Stand-in for FragmentManager's log-level check (minified androidx.fragment.app.w0_2).
package androidx.fragment.app;

public final class w0_2 {
    public static boolean H(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
