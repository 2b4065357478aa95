package com.dalveren.app.ui.dialog

import android.content.Context
import com.dalveren.materialdialogs.MaterialDialog

/** The app's standard dialogs; a resource id of 0 means no such text. */
object DialogHelper {
    @JvmStatic
    fun showConfirmDialog(
        context: Context, titleRes: Int, messageRes: Int, negativeRes: Int, positiveRes: Int,
        callback: MaterialDialog.ButtonCallback?
    ): MaterialDialog {
        val dialog = MaterialDialog(context)
        if (titleRes != 0) dialog.setTitle(titleRes)
        dialog.setMessage(text(context, messageRes))
        dialog.setButtons(text(context, positiveRes), text(context, negativeRes), callback)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showMessageDialog(
        context: Context, title: String?, message: String?, negativeRes: Int, positiveRes: Int,
        callback: MaterialDialog.ButtonCallback?
    ): MaterialDialog {
        val dialog = MaterialDialog(context)
        if (!title.isNullOrEmpty()) dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setButtons(text(context, positiveRes), text(context, negativeRes), callback)
        dialog.show()
        return dialog
    }

    private fun text(context: Context, res: Int): String? = if (res == 0) null else context.getString(res)
}
