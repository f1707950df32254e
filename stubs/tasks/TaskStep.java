// Stand-in for Play services Tasks' Continuation over a task.
package tasks;

public interface TaskStep {
    Object then(PendingTask task);
}
