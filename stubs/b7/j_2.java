// Stand-in for Google Maps' Polyline (minified b7.j_2): a its delegate.
package b7;

public final class j_2 {
    public final x6.f_2 a;

    public j_2(x6.f_2 a) {
        this.a = a;
    }
}
