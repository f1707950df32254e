// Stand-in for Play Core's Task (minified androidx.emoji2.text.t_2): f(e) fails it once.
package androidx.emoji2.text;

public final class t_2 {
    public final int kind;
    private boolean complete;
    private Exception exception;

    public t_2(int kind) {
        this.kind = kind;
    }

    public synchronized void f(Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        exception = error;
    }

}
