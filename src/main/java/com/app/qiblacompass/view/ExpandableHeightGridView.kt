/*
 * Makes the grid lay out every row at full height instead of scrolling inside itself.
 */
package com.app.qiblacompass.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

// A GridView as tall as all its rows, for use inside a ScrollView.
class ExpandableHeightGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A MeasureSpec keeps its size in 30 bits, so MAX_VALUE shr 2 is the largest AT_MOST limit
        // it can hold. The measured height is then fixed into layoutParams, which must exist
        // because the view needs a parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
        layoutParams.height = measuredHeight
    }
}
