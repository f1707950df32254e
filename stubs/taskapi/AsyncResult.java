// Stand-in for the Play services Task type as ActionHandler names it (taskapi.AsyncResult).
package taskapi;

public interface AsyncResult {
}
