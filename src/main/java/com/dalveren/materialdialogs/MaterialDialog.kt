package com.dalveren.materialdialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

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

    /** Builds a dialog around a view of its own and shows it. */
    class Builder(private val context: Context) {
        private var view: View? = null

        fun customView(view: View, wrapInScrollView: Boolean): Builder {
            this.view = view
            return this
        }

        fun show(): MaterialDialog {
            val dialog = MaterialDialog(context)
            view?.let { dialog.setView(it) }
            dialog.show()
            return dialog
        }
    }
}
