// Stand-in for a holder of the shared number formatter state (minified w6.d_2).
package w6;

public final class d_2 {
    public static final com.facebook.d0_2 i = new com.facebook.d0_2(0);
}
