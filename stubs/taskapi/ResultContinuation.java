// Stand-in for Play services SuccessContinuation (taskapi.ResultContinuation).
package taskapi;

public interface ResultContinuation {
    AsyncResult then(Object result);
}
