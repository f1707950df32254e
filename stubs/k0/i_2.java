// Stand-in for AndroidX core's TextDirectionHeuristicsCompat (minified k0.i_2): its first-strong heuristic.
package k0;

public final class i_2 {
    public static final h_2 a = new h_2();
}
