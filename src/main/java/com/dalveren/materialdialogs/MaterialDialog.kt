package com.dalveren.materialdialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The app's dialog: a title, a message and up to two buttons reported to a [ButtonCallback]. */
class MaterialDialog(context: Context) : AlertDialog(context) {

    abstract class ButtonCallback {
        open fun onPositive(dialog: MaterialDialog) {}
        open fun onNegative(dialog: MaterialDialog) {}
    }

    fun setButtons(positive: CharSequence?, negative: CharSequence?, callback: ButtonCallback?) {
        if (positive != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, positive) { _, _ -> callback?.onPositive(this) }
        }
        if (negative != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, negative) { _, _ -> callback?.onNegative(this) }
        }
    }
}
