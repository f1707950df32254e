/*
 * Returning false from the intercept hook leaves touches with the child views, and returning false
 * from onTouchEvent leaves drags unconsumed, so setCurrentItem is the only way the page changes.
 */
package com.app.qiblacompass.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose pages change only from code, never by swiping. */
class NoSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
