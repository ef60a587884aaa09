/*
 * Shows mList in a bottom sheet and hands the tapped row to the caller's listener. The init block
 * sizes the window from the screen width, drops the title feature before setting content, then
 * binds the list. initView must run after setContentView, because its findViewById needs the
 * inflated layout.
 */
package com.talnolia.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView
import com.talnolia.R
import com.talnolia.ui.interfaces.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class CustomBottomSheetDialog(
    context: Context,
    val mList: ArrayList<String>,
    val onItemClickListener: OnItemClickListener
)
    : BottomSheetDialog(context) {

    private lateinit var dialog_btm_sheet: ListView
    private lateinit var mBottomSheetAdapter: BottomSheetAdapter

    init {
        val displayMetrics = DisplayMetrics()
        (this.window!!.windowManager).defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_bottom_sheet)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With a 1080-pixel-wide screen this gives 1080 / 1.3 = 830.7, truncated to 830 wide, and
        // 1080 tall.
        window?.setLayout((width / 1.3).toInt(), width)
        initView()
    }

    private fun initView() {
        dialog_btm_sheet = findViewById<ListView>(R.id.dialog_btm_sheet) as ListView
        mBottomSheetAdapter = BottomSheetAdapter(context, mList)
        dialog_btm_sheet.adapter = mBottomSheetAdapter
        dialog_btm_sheet.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            dismiss()
            onItemClickListener.onItemClick(view, position)
        }
    }
}
