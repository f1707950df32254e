/*
 * Exercises TransitionAction, the animator listener that the action-mode view's fades report to,
 * with a number that picks its behaviour and a target that is either the delegate or a task or
 * callback wrapping it. Each test builds a fresh AppDelegate through delegate(), then drives the
 * listener either through a real ViewPropertyAnimator on the main looper or by calling
 * onAnimationStart and onAnimationEnd directly. Every test checks the mode view's visibility and
 * alpha, that fadeAnim is cleared, and how many inset requests reached the parent, which the
 * counter field records.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TransitionActionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Incremented by the parent FrameLayout's requestApplyInsets override, so each test can assert
     * exactly how many inset passes the listener asked for.
     */
    private int insetRequests;

    /**
     * Gives the mode view one child, so the fade-out test can see children being removed, and puts
     * it inside a parent whose requestApplyInsets only counts calls.
     */
    private AppDelegate delegate() {
        AppDelegate delegate = new AppDelegate();
        delegate.actionModeView = new AppDelegate.ModeView(app);
        delegate.actionModeView.addView(new View(app));
        FrameLayout parent = new FrameLayout(app) {
            @Override
            public void requestApplyInsets() {
                insetRequests++;
            }
        };
        parent.addView(delegate.actionModeView);
        delegate.subDecor = parent;
        return delegate;
    }

    @Test
    public void fadeInThroughTheAnimatorShowsTheModeView() {
        AppDelegate delegate = delegate();
        // The view tree is attached to a started activity so that the ViewPropertyAnimator
        // actually runs its frames and callbacks on the main looper.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(delegate.subDecor);
        delegate.actionModeView.setVisibility(View.GONE);
        delegate.actionModeView.setAlpha(0f);
        delegate.fadeAnim = delegate.actionModeView.animate().alpha(1f).setDuration(100).setListener(new TransitionAction(1, delegate));
        // Idling for one second runs well past the 100 ms duration, so the start and end callbacks
        // have both fired before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, delegate.actionModeView.getVisibility());
        assertEquals(1f, delegate.actionModeView.getAlpha(), 0f);
        assertNull(delegate.fadeAnim);
        // Kind 1 on the delegate ends with exactly one inset request.
        assertEquals(1, insetRequests);
    }

    @Test
    public void showModeTaskKindShowsAndSettles() {
        AppDelegate delegate = delegate();
        delegate.actionModeView.setVisibility(View.INVISIBLE);
        delegate.actionModeView.setAlpha(0.3f);
        delegate.fadeAnim = delegate.actionModeView.animate();
        // Kind 0 takes a ShowModeTask instead of the delegate; its start makes the view visible,
        // its end forces alpha to 1 and clears fadeAnim, and it never requests insets.
        TransitionAction action = new TransitionAction(0, new ShowModeTask(delegate));
        action.onAnimationStart();
        assertEquals(View.VISIBLE, delegate.actionModeView.getVisibility());
        action.onAnimationEnd();
        assertEquals(1f, delegate.actionModeView.getAlpha(), 0f);
        assertNull(delegate.fadeAnim);
        assertEquals(0, insetRequests);
    }

    @Test
    public void fadeOutEndHidesKillsAndRequestsInsets() {
        AppDelegate delegate = delegate();
        delegate.fadeAnim = delegate.actionModeView.animate();
        // Kind 2 with a ModeCallbackWrapper: the end hides the view, removes its only child,
        // clears fadeAnim and requests insets twice.
        TransitionAction action = new TransitionAction(2, new ModeCallbackWrapper(delegate));
        action.onAnimationStart();
        assertEquals(View.VISIBLE, delegate.actionModeView.getVisibility());
        action.onAnimationEnd();
        assertEquals(View.GONE, delegate.actionModeView.getVisibility());
        assertEquals(0, delegate.actionModeView.getChildCount());
        assertNull(delegate.fadeAnim);
        assertEquals(2, insetRequests);

        // A second end with a popup present shows the popup being dismissed once, and one inset
        // request added on top of the earlier two.
        int[] dismissed = {0};
        delegate.actionModePopup = new PopupWindow(app) {
            @Override
            public void dismiss() {
                dismissed[0]++;
            }
        };
        // fadeAnim is set again because the previous end cleared it.
        delegate.fadeAnim = delegate.actionModeView.animate();
        action.onAnimationEnd();
        assertEquals(1, dismissed[0]);
        assertEquals(3, insetRequests);
    }
}
