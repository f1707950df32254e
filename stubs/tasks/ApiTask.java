// Stand-in for Play services' Task implementation (zzw) as the AR screen drives it: listener queue, flush, continueWith, activity-bound listeners.
package tasks;

import android.app.Activity;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class ApiTask extends g7.k_2 {
    public interface SuccessListener {
        void onSuccess(Object result);
    }

    public interface CompleteListener {
        void onComplete(ApiTask task);
    }

    public final Queue<ListenerEntry> listenerQueue = new ConcurrentLinkedQueue<>();

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            error = e;
            complete = true;
        }
        flushListeners();
    }

    // Hands every queued listener to its executor once the task is complete.
    public void flushListeners() {
        if (!complete) {
            return;
        }
        for (ListenerEntry entry; (entry = listenerQueue.poll()) != null; ) {
            entry.dispatch(this);
        }
    }

    public ApiTask continueWith(Executor executor, g7.c_2 continuation) {
        ApiTask next = new ApiTask();
        listenerQueue.add(new ListenerEntry(executor, (CompleteListener) task -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        flushListeners();
        return next;
    }

    // addOnCompleteListener(Activity, listener): runs on the main thread unless the activity stopped first.
    public ApiTask addListener(Activity activity, Object listener) {
        ListenerEntry entry = new ListenerEntry(ListenerExecutors.DEFAULT, listener);
        listenerQueue.add(entry);
        ActivityListenerTracker.forActivity(activity).track(entry);
        flushListeners();
        return this;
    }
}
