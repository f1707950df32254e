// Stand-in for AndroidX's unchecked wrapper exception (minified androidx.fragment.app.u_2).
package androidx.fragment.app;

public class u_2 extends RuntimeException {
    public u_2(Throwable cause) {
        super(cause);
    }
}
