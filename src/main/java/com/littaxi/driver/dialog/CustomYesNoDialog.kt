/*
 * A modal two-button dialog. init inflates dialog_yes_no, fills the title, message and both
 * labels, and routes both clicks to onClick, which closes the dialog before telling the listener
 * which answer was picked.
 */
package com.littaxi.driver.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.talnolia.R
import com.talnolia.ui.interfaces.OnYesNoClickListener

/**
 * Like CustomOkDialog with two answers; an empty `no` hides the no button.
 */
class CustomYesNoDialog(
    context: Context,
    title: String,
    message: String,
    yes: String,
    no: String,
    private val mOnYesNoClickListener: OnYesNoClickListener
) : Dialog(context), View.OnClickListener {

    init {
        // The default display's metrics supply the screen width that sizes the window below.
        val displayMetrics = DisplayMetrics()
        (this.window!!.windowManager).defaultDisplay.getMetrics(displayMetrics)
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_yes_no)
        // The window background is transparent, so only the layout's own background shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and taps outside do not close the dialog; only the two buttons do.
        setCancelable(false)
        // The width is about 77% of the screen, so 1080 px gives 830 after truncation, and the
        // height wraps the content.
        window!!.setLayout((displayMetrics.widthPixels / 1.3).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        findViewById<TextView>(R.id.dialog_title_tv).text = title
        findViewById<TextView>(R.id.dialog_message_tv).text = message
        val yesTv = findViewById<TextView>(R.id.dialog_yes_tv)
        yesTv.text = yes
        yesTv.setOnClickListener(this)
        val noTv = findViewById<TextView>(R.id.dialog_no_tv)
        noTv.text = no
        noTv.setOnClickListener(this)
        if (no == "") noTv.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // The dialog is dismissed before the callback runs. A null view or any other id only
        // dismisses.
        dismiss()
        when (v?.id) {
            R.id.dialog_yes_tv -> mOnYesNoClickListener.onYesClicked()
            R.id.dialog_no_tv -> mOnYesNoClickListener.onNoClicked()
        }
    }
}
