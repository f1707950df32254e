// Stand-in for Play services Task (minified g7.k_2): k isSuccessful, h getException, i getResult.
package g7;

public abstract class k_2 {
    protected volatile boolean complete;
    protected Object result;
    protected Exception error;

    public synchronized boolean k() {
        return complete && error == null;
    }

    public synchronized Exception h() {
        return error;
    }

    public synchronized Object i() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            throw new RuntimeException(error);
        }
        return result;
    }
}
