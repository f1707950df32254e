// Stand-in for Kotlin's Lambda base class (minified ya.f_2), handed on to kotlin.jvm.internal.Lambda.
package ya;

public abstract class f_2 extends kotlin.jvm.internal.Lambda<Object> {
    public f_2(int arity) {
        super(arity);
    }
}
