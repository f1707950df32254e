// Stand-in for kotlinx.coroutines' JobSupport (minified fb.u_2): a job whose state starts incomplete until set.
package fb;

public class u_2 implements t_2 {
    public volatile Object state = new g0_2() { };

    public Object q() {
        return state;
    }
}
