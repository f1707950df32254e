// Stand-in for AndroidX CallbackToFutureAdapter.SafeFuture (minified q.k_2): holds the resolvable future in s.
package q;

public final class k_2 {
    public final ResolvableFuture s = new ResolvableFuture();
}
