// Stand-in for Lottie's ValueParser interface (minified y4.d_2).
package y4;

public interface d_2 {
    Object f(y2.b_2 reader, float scale) throws y2.a_2;
}
