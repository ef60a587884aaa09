/*
 * Shows a message in a dialog with one OK button that the user can't cancel. The init block sizes
 * the window to a share of screen width and wraps its height. It then sets the content layout, and
 * initView binds the message and OK button. Tapping OK dismisses the dialog and then calls the
 * optional listener.
 */
package com.talnolia.ui.dialog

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
import com.talnolia.ui.interfaces.OnOkClickListener

class CustomOkDialog(context: Context, val message: String, val mOnOkClickListener: OnOkClickListener?) : Dialog(context), View.OnClickListener {

    private var dialog_title_tv: TextView? = null
    private var dialog_ok_tv: TextView? = null
    private var dialog_message_tv: TextView? = null


    init {
        val displayMetrics = DisplayMetrics()
        (this.window!!.windowManager).defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ok)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close the dialog, so the user closes it with the
        // OK button.
        setCancelable(false)
        // A 1080-pixel-wide screen gives a width of 830, and the height follows the message
        // length.
        window!!.setLayout((width / 1.3).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)


        initView()


    }

    private fun initView() {
        dialog_title_tv = findViewById(R.id.dialog_title_tv)
        dialog_ok_tv = findViewById(R.id.dialog_ok_tv)
        dialog_message_tv = findViewById(R.id.dialog_message_tv)

        dialog_ok_tv?.setOnClickListener(this)

        dialog_message_tv?.text = message

        dialog_ok_tv?.text = "OK".toUpperCase()


    }


    override fun onClick(v: View?) {
        // OK is the only view given this listener, and a null listener just means the dialog
        // closes.
        when (v?.id) {
            R.id.dialog_ok_tv -> {
                dismiss()
                mOnOkClickListener?.onOkClicked()
            }
        }
    }


}
