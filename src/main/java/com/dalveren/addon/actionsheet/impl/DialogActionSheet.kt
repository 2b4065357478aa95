package com.dalveren.addon.actionsheet.impl

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.dalveren.addon.actionsheet.ActionSheet
import com.dalveren.addon.actionsheet.proto.ActionSheetParams
import com.dalveren.addon.actionsheet.proto.ActionSheetResult

/** Shows the actions as a list dialog; dismissing it answers -1. */
class DialogActionSheet : ActionSheet {
    override fun show(context: Context, params: ActionSheetParams, callback: ActionSheet.Callback): Dialog {
        val titles = params.items.orEmpty().map { it.title.orEmpty() }.toTypedArray()
        var answered = false
        val dialog = AlertDialog.Builder(context)
            .setTitle(params.title)
            .setItems(titles) { _, which ->
                answered = true
                callback.onResult(ActionSheetResult(which))
            }
            .create()
        dialog.setOnDismissListener { if (!answered) callback.onResult(ActionSheetResult(-1)) }
        dialog.show()
        return dialog
    }
}
