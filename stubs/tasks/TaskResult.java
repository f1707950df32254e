// Stand-in for Play services Tasks' completed task: result, error or canceled.
package tasks;

public class TaskResult implements PendingTask {
    public final Object result;
    public final Exception error;
    public final boolean canceled;

    public TaskResult(Object result, Exception error, boolean canceled) {
        this.result = result;
        this.error = error;
        this.canceled = canceled;
    }

    @Override
    public boolean succeeded() {
        // Ignores completion, which Play services' isSuccessful also requires.
        return !canceled && error == null;
    }

    @Override
    public Exception getError() {
        return error;
    }
}
