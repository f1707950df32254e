// Stand-in for Google Maps' Marker (minified b7.g_2): a its delegate.
package b7;

public final class g_2 {
    public final x6.a_2 a;

    public g_2(x6.a_2 a) {
        this.a = a;
    }
}
