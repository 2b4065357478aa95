package com.dalveren.addon.actionsheet.bridge.web

import com.dalveren.addon.actionsheet.ActionSheet
import com.dalveren.addon.actionsheet.proto.ActionSheetResult
import com.dalveren.web.sdk.bridge.internal.WebPromise

/** Answers the page's showActionSheet call with the chosen item, and forgets the shown sheet. */
class ActionSheetWebCallback(
    private val webPromise: WebPromise<ActionSheetResult>?,
    private val bridge: ActionSheetWebBridge,
) : ActionSheet.Callback {
    override fun onResult(result: ActionSheetResult) {
        bridge.dialog = null
        webPromise?.resolve(result)
    }
}
