package com.talnolia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

class ExpandedHeightExpandableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ExpandableListView(context, attrs, defStyleAttr) {
    /**
     * Must be set before measuring; when false the view measures like a normal ExpandableListView.
     */
    var isExpanded = false
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate entire height by providing a very large height hint.
// But do not use the highest 2 bits of this integer; those are
// reserved for the MeasureSpec mode.
        if (isExpanded) {
            // Int.MAX_VALUE shr 7 is 16777215, far below the 30-bit size limit, so every row is
            // measured and the list takes its full height.
            val expandSpec = MeasureSpec.makeMeasureSpec(
                Int.MAX_VALUE shr 7, MeasureSpec.AT_MOST
            )
            super.onMeasure(widthMeasureSpec, expandSpec)
            val params = layoutParams
            // Writing measuredHeight into the layout params makes the parent keep the full height
            // on later layout passes.
            params.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
