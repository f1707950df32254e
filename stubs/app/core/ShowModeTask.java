// Stand-in for AppCompat's action-mode popup show task: its delegate.
package app.core;

public class ShowModeTask {
    public final AppDelegate delegate;

    public ShowModeTask(AppDelegate delegate) {
        this.delegate = delegate;
    }
}
