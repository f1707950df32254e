// Stand-in for Play services Tasks' OnFailureListener.
package tasks;

public interface TaskCallback {
    void onFailure(Exception exception);
}
