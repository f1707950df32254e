// Stand-in for an R8 enum-unboxing helper (minified r.h_2): ordinal of a 1-based int-coded enum.
package r;

public final class h_2 {
    public static int d(int value) {
        return value - 1;
    }
}
