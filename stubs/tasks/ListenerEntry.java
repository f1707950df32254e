// Stand-in for Play services' task listener entries (zzn/zzl/zzj): one listener and its executor, cancellable.
package tasks;

import java.util.concurrent.Executor;

import taskapi.FailureListener;

/**
 * Runs one listener on its executor, skipping it if cancelled by run time, and picks the callback
 * from the listener's type and the task's outcome.
 */
public final class ListenerEntry {
    private final Executor executor;
    private final Object listener;
    private volatile boolean cancelled;

    public ListenerEntry(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    void dispatch(ApiTask task) {
        executor.execute(() -> {
            if (cancelled) {
                return;
            }
            if (listener instanceof ApiTask.CompleteListener) {
                ((ApiTask.CompleteListener) listener).onComplete(task);
            } else if (task.k()) {
                if (listener instanceof ApiTask.SuccessListener) {
                    ((ApiTask.SuccessListener) listener).onSuccess(task.i());
                }
            } else if (listener instanceof FailureListener) {
                ((FailureListener) listener).onFailure(task.h());
            }
        });
    }
}
