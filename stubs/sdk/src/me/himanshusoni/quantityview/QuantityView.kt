// Stands in for the QuantityView library (me.himanshusoni.quantityview): "-", count, "+".
package me.himanshusoni.quantityview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class QuantityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnQuantityChangeListener {
        fun onQuantityChanged(oldQuantity: Int, newQuantity: Int, programmatically: Boolean)
        fun onLimitReached()
    }

    private var listener: OnQuantityChangeListener? = null
    private val tvCount = TextView(context).apply { gravity = Gravity.CENTER; minEms = 2; text = "0" }

    private var count = 0
    var quantity: Int
        get() = count
        set(value) = change(value, true)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(Button(context).apply { text = "-"; setOnClickListener { step(-1) } })
        addView(tvCount)
        addView(Button(context).apply { text = "+"; setOnClickListener { step(1) } })
    }

    fun setOnQuantityChangeListener(l: OnQuantityChangeListener?) {
        listener = l
    }

    private fun step(d: Int) {
        if (quantity + d < 0) listener?.onLimitReached() else change(quantity + d, false)
    }

    private fun change(value: Int, programmatically: Boolean) {
        val old = count
        if (value == old) return
        count = value
        tvCount.text = value.toString()
        listener?.onQuantityChanged(old, value, programmatically)
    }
}
