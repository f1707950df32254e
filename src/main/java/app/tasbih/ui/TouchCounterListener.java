/*
 * Turns touches on the bead image into count changes. Each touch goes to a GestureDetector built
 * around a GestureListener that receives this object. increment and decrement play a bead
 * animation, change the fragment's total by one, save it, and redraw with fromTouch true.
 */
package app.tasbih.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import gesture.GestureListener;
import app.util2.AppHelper;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

public final class TouchCounterListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public final TasbihFragment counter;

    public TouchCounterListener(TasbihFragment counter, FragmentActivity activity) {
        this.counter = counter;
        gestureDetector = new GestureDetector(activity, new GestureListener(this));
    }


    public final void increment() {
        // Skipped while the fragment is detached, where requireActivity would throw.
        if (counter.isAdded()) {
            AnimationDrawable mBackgroundAnimation = (AnimationDrawable) counter.requireActivity().getResources().getDrawable(R.drawable.tasbih_animation);
            counter.tasbihView.setImageDrawable(mBackgroundAnimation);
            mBackgroundAnimation.start();
            counter.totalCount += 1;
            AppHelper.getInstance(counter.getContext());
            // The total is saved on every change, before the display updates.
            AppHelper.saveTotal(counter.totalCount);
            counter.updateDisplay(true);
        }
    }


    public final void decrement() {
        if (counter.isAdded()) {
            AnimationDrawable mBackgroundAnimation = (AnimationDrawable) counter.requireActivity().getResources().getDrawable(R.drawable.tasbih_animation1);
            counter.tasbihView.setImageDrawable(mBackgroundAnimation);
            mBackgroundAnimation.start();
            // There is no lower bound, so the total can go below zero.
            counter.totalCount -= 1;
            AppHelper.getInstance(counter.getContext());
            AppHelper.saveTotal(counter.totalCount);
            counter.updateDisplay(true);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return handleTouch(view, motionEvent);
    }

    public final boolean handleTouch(final View view, final MotionEvent motionEvent) {
        // The detector's result is returned, telling the view whether the event was consumed.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
