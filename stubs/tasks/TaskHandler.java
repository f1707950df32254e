// Stand-in for Play services Tasks' OnCanceledListener.
package tasks;

public interface TaskHandler {
    void onCanceled();
}
