// Stand-in for a one-argument function interface (minified app.coroutine.j_2).
package app.coroutine;

public interface j_2 {
    Object apply(Object o);
}
