/*
 * Listens to action mode fade animations and lets kind choose the effect. Kinds 0 and 1 fade the
 * action mode view in: on start they make it visible, and on end they restore full alpha and drop
 * the fade animation. Any other kind fades it out: on end it hides the view, dismisses its popup
 * or refreshes its parent's insets, and drops the animation.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

public final class TransitionAction extends common.ListenerAdapter {
    public final int kind;

    public final Object target;

    public TransitionAction(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd() {
        switch (kind) {
            // Kind 0 reaches the delegate through a ShowModeTask, while kind 1 holds it directly;
            // both set alpha to 1 so the view ends fully opaque.
            case 0: {
                ShowModeTask task = (ShowModeTask) target;

                task.delegate.actionModeView.setAlpha(1.0f);
                AppDelegate delegate = task.delegate;

                delegate.fadeAnim.setListener(null);
                delegate.fadeAnim = null;
                return;
            }

            case 1: {
                AppDelegate delegate = (AppDelegate) target;

                delegate.actionModeView.setAlpha(1.0f);
                delegate.fadeAnim.setListener(null);
                delegate.fadeAnim = null;
                return;
            }
            default: {
                ModeCallbackWrapper wrapper = (ModeCallbackWrapper) target;

                wrapper.delegate.actionModeView.setVisibility(View.GONE);

                AppDelegate delegate = wrapper.delegate;


                PopupWindow popup = delegate.actionModePopup;

                // With a popup, dismissing it is enough; otherwise insets are reapplied on the
                // parent, and only when that parent is a View.
                if (popup != null) {
                    popup.dismiss();
                } else if (delegate.actionModeView.getParent() instanceof View) {
                    View parent = (View) delegate.actionModeView.getParent();

                    ViewCompat.requestApplyInsets(parent);
                }


                delegate.actionModeView.e();

                delegate.fadeAnim.setListener(null);
                delegate.fadeAnim = null;

                ViewGroup subDecor = delegate.subDecor;

                // Insets are reapplied on the sub-decor whenever a fade-out ends, after the
                // animation reference is cleared.
                ViewCompat.requestApplyInsets(subDecor);
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (kind) {
            case 0:
                ((ShowModeTask) target).delegate.actionModeView.setVisibility(View.VISIBLE);
                return;
            case 1:

                AppDelegate delegate = (AppDelegate) target;


                delegate.actionModeView.setVisibility(View.VISIBLE);

                View parent;

                // getParent can return a ViewParent that is not a View, so the instanceof check
                // guards the cast.
                if (delegate.actionModeView.getParent() instanceof View) {
                    parent = (View) delegate.actionModeView.getParent();

                    ViewCompat.requestApplyInsets(parent);
                }

                return;
            default:
                return;
        }

    }
}
