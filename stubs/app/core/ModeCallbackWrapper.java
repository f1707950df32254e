// Stand-in for AppCompat's ActionModeCallbackWrapperV9: its delegate.
package app.core;

public class ModeCallbackWrapper {
    public final AppDelegate delegate;

    public ModeCallbackWrapper(AppDelegate delegate) {
        this.delegate = delegate;
    }
}
