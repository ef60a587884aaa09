// Stands in for PagerSlidingTabStrip (com.astuetz): a scrolling row of tabs, one per ViewPager page.
package com.astuetz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

class PagerSlidingTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val tabs = LinearLayout(context)
    private var pager: ViewPager? = null
    private var tabTypeface: Typeface? = null
    private var tabStyle = Typeface.NORMAL
    private var current = 0
    private val indicator = Paint()
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        tabs.gravity = Gravity.CENTER_VERTICAL
        addView(tabs)
    }

    fun setTypeface(typeface: Typeface?, style: Int) {
        tabTypeface = typeface
        tabStyle = style
        for (i in 0 until tabs.childCount) (tabs.getChildAt(i) as TextView).setTypeface(typeface, style)
    }

    fun setViewPager(pager: ViewPager) {
        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager = pager
        pager.addOnPageChangeListener(pageListener)
        tabs.removeAllViews()
        // With no adapter the strip is left empty here, whereas the library's setViewPager throws
        // IllegalStateException.
        val adapter = pager.adapter ?: return
        val pad = (16 * resources.displayMetrics.density).toInt()
        for (i in 0 until adapter.count) {
            tabs.addView(TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
                setPadding(pad, pad / 2, pad, pad / 2)
                setTypeface(tabTypeface, tabStyle)
                setOnClickListener { pager.currentItem = i }
            })
        }
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        current = position
        invalidate()
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i)
            tab.isSelected = i == position
            tab.alpha = if (i == position) 1f else 0.6f
        }
        tabs.getChildAt(position)?.let { post { smoothScrollTo(it.left - (width - it.width) / 2, 0) } }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = tabs.getChildAt(current) as TextView? ?: return
        // The indicator takes the selected tab's text colour, while the library paints it in its
        // own configurable indicator colour.
        indicator.color = tab.currentTextColor
        canvas.drawRect(tab.left.toFloat(), height - 3 * resources.displayMetrics.density, tab.right.toFloat(), height.toFloat(), indicator)
    }
}
