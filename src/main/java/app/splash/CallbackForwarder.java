/*
 * Adapts an ActionCallback to the ResultListener and ValueListener interfaces by handing each
 * accepted object to its invoke method. Both switch branches do the same, so type does not change
 * behaviour.
 */
package app.splash;

import actions.ActionCallback;

import events.ValueListener;

import functions.UnaryFunction;

import tasks.ResultListener;

public final class CallbackForwarder implements ResultListener, ValueListener {
    public final UnaryFunction target;
    public final int type;

    public CallbackForwarder(ActionCallback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                target.invoke(obj);
                return;
            default:
                target.invoke(obj);
                return;
        }
    }
}
