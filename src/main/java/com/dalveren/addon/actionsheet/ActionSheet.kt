package com.dalveren.addon.actionsheet

import android.app.Dialog
import android.content.Context
import com.dalveren.addon.actionsheet.proto.ActionSheetParams
import com.dalveren.addon.actionsheet.proto.ActionSheetResult

/** A list of actions shown over the page; the callback gets the one chosen. */
interface ActionSheet {
    fun show(context: Context, params: ActionSheetParams, callback: Callback): Dialog

    fun interface Callback {
        fun onResult(result: ActionSheetResult)
    }
}
