// Stand-in for AndroidX core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm (minified k0.f_2).
package k0;

public interface f_2 {
    int a(CharSequence text, int length);
}
