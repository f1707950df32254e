/*
 * Turns gestures into counter steps. A single tap calls increment and any fling, in any direction
 * and at any speed, calls decrement. Scrolls, long presses and show-press do nothing.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.tasbih.ui.TouchCounterListener;

// A tap counts one up; a fling counts one down.
public final class GestureListener implements GestureDetector.OnGestureListener {
    public final TouchCounterListener counter;

    public GestureListener(TouchCounterListener counter) {
        this.counter = counter;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // GestureDetector follows a gesture only when its down is consumed; returning false here
        // would stop every tap and fling from arriving.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        counter.increment();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        // false leaves slow drags unhandled, so they change nothing; only a fling counts down.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        counter.decrement();
        return true;
    }
}
