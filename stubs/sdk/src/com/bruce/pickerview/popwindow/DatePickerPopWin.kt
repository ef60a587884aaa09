// Stands in for PickView's DatePickerPopWin (com.bruce.pickerview): a date picker dialog.
package com.bruce.pickerview.popwindow

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import java.util.Calendar

/**
 * The library's DatePickerPopWin is a PopupWindow of wheel pickers, but this one opens the
 * platform DatePickerDialog instead.
 */
class DatePickerPopWin private constructor(private val b: Builder) {

    fun interface OnDatePickedListener {
        fun onDatePickCompleted(year: Int, month: Int, day: Int, dateDesc: String)
    }

    class Builder(val context: Context, val listener: OnDatePickedListener) {
        var textConfirm = "OK"; var textCancel = "CANCEL"
        var btnTextSize = 16; var colorConfirm = 0; var colorCancel = 0
        var minYear = 1900; var maxYear = 2100; var dateChose = ""

        fun textConfirm(s: String) = apply { textConfirm = s }
        fun textCancel(s: String) = apply { textCancel = s }
        fun btnTextSize(i: Int) = apply { btnTextSize = i }
        /**
         * The size is ignored here, while the library applies it to its wheel text.
         */
        fun viewTextSize(i: Int) = this
        fun colorConfirm(c: Int) = apply { colorConfirm = c }
        fun colorCancel(c: Int) = apply { colorCancel = c }
        fun minYear(y: Int) = apply { minYear = y }
        fun maxYear(y: Int) = apply { maxYear = y }
        fun showDayMonthYear(b: Boolean) = this
        fun dateChose(s: String) = apply { dateChose = s }
        fun build() = DatePickerPopWin(this)
    }

    fun showPopWin(activity: Activity) {
        val (y, m, d) = b.dateChose.split("-").map { it.toInt() }
        val dialog = DatePickerDialog(activity, { _, year, month, day ->
            b.listener.onDatePickCompleted(year, month + 1, day, "%04d-%02d-%02d".format(year, month + 1, day))
        }, y, m - 1, d)
        dialog.datePicker.minDate = Calendar.getInstance().apply { set(b.minYear, 0, 1) }.timeInMillis
        dialog.datePicker.maxDate = Calendar.getInstance().apply { set(b.maxYear, 11, 31) }.timeInMillis
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, b.textConfirm, dialog)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, b.textCancel, dialog)
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply { setTextColor(b.colorConfirm); textSize = b.btnTextSize.toFloat() }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply { setTextColor(b.colorCancel); textSize = b.btnTextSize.toFloat() }
    }
}
