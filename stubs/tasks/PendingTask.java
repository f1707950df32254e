// Stand-in for Play services Tasks' Task: success and error.
package tasks;

public interface PendingTask {
    boolean succeeded();

    Exception getError();
}
