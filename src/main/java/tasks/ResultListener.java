/*
 * Single-method callback that receives one result as a plain Object.
 */
package tasks;

public interface ResultListener {
    void accept(Object result);
}
