// Stand-in for kotlinx.coroutines' IncompleteStateBox (minified fb.h0_2): wraps an incomplete state.
package fb;

public final class h0_2 {
    public final g0_2 a;

    public h0_2(g0_2 state) {
        this.a = state;
    }
}
