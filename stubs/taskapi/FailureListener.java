// Stand-in for Play services OnFailureListener (taskapi.FailureListener).
package taskapi;

public interface FailureListener {
    void onFailure(Exception exception);
}
