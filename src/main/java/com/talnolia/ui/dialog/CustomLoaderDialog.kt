package com.talnolia.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * A spinner over the screen while a request runs; not cancelable, the caller hides it.
 */
class CustomLoaderDialog(context: Context) : Dialog(context) {

    init {
        // This must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back does not close it, so the caller must dismiss it.
        setCancelable(false)
    }
}
