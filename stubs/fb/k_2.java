// Stand-in for kotlinx.coroutines' CompletedExceptionally (minified fb.k_2): a finished job state holding its cause.
package fb;

public class k_2 {
    public final Throwable a;

    public k_2(Throwable cause) {
        this.a = cause;
    }
}
