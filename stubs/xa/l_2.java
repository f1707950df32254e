// Stand-in for Kotlin's Function1 (minified xa.l_2): a one-argument function.
package xa;

public interface l_2 {
    Object c(Object value);
}
