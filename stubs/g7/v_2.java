// Stand-in for Play services TaskImpl (minified g7.v_2): completes once, notifies waiters, chains with g(Executor, c_2).
package g7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import taskapi.AsyncResult;

public final class v_2 extends k_2 implements AsyncResult {
    private final List<Runnable> waiters = new ArrayList<>();

    /**
     * A second completion returns false here; Play services' setResult throws on an
     * already-complete task, and only trySetResult returns false.
     */
    public boolean setResult(Object value) {
        return finish(value, null);
    }

    public boolean setException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(Object value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            error = e;
            run = new ArrayList<>(waiters);
            waiters.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    // Runs r once this task is complete (at once when it already is).
    public void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiters.add(r);
                return;
            }
        }
        r.run();
    }

    // continueWithTask: the task the continuation returns decides the outcome of the returned task.
    public v_2 g(Executor executor, c_2 continuation) {
        v_2 next = new v_2();
        whenComplete(() -> executor.execute(() -> {
            Object out;
            try {
                out = continuation.then(this);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            if (out == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            v_2 inner = (v_2) out;
            inner.whenComplete(() -> {
                if (inner.error != null) {
                    next.setException(inner.error);
                } else {
                    next.setResult(inner.result);
                }
            });
        }));
        return next;
    }
}
