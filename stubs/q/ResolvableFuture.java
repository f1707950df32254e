// Stand-in for AndroidX AbstractResolvableFuture: set (i), setException (j) and cancel, the first call wins.
package q;

import java.util.concurrent.CompletableFuture;

public final class ResolvableFuture extends CompletableFuture<Object> {
    public synchronized boolean i(Object value) {
        return complete(value);
    }

    public synchronized boolean j(Throwable error) {
        return completeExceptionally(error);
    }

    @Override
    public synchronized boolean cancel(boolean mayInterrupt) {
        return !isDone() && super.cancel(mayInterrupt);
    }
}
