package com.dalveren.app.dre.instantmodule.dialog

import android.app.Activity
import android.app.AlertDialog
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.PopupData

/** The button that closed a DRE popup, as DRE JS reads it: 1 for OK, 0 for cancel or back. */
class PopupResult(val action: Int)

/**
 * Shows the popup that a DRE page asks for on the page's screen, and settles the page's call with
 * the button that closed it. A popup with no button texts gets an OK button, so it can be closed.
 */
class DREPopupHelper(private val context: InstantModuleContext?) {

    fun showPopup(activity: Activity, pageId: Long, data: PopupData?, resolver: PromiseResolver<PopupResult>) {
        if (data == null) {
            resolver.reject(IllegalArgumentException("no popup data for page $pageId in ${context?.namespace}"))
            return
        }
        var okText = data.okText
        if (okText.isNullOrEmpty() && data.cancelText.isNullOrEmpty()) okText = "OK"
        val builder = AlertDialog.Builder(activity)
            .setTitle(data.title)
            .setMessage(data.content)
            .setOnCancelListener { resolver.resolve(PopupResult(ACTION_NEGATIVE)) }
        if (!okText.isNullOrEmpty()) {
            builder.setPositiveButton(okText) { _, _ -> resolver.resolve(PopupResult(ACTION_POSITIVE)) }
        }
        if (!data.cancelText.isNullOrEmpty()) {
            builder.setNegativeButton(data.cancelText) { _, _ -> resolver.resolve(PopupResult(ACTION_NEGATIVE)) }
        }
        builder.show()
    }

    companion object {
        const val ACTION_NEGATIVE = 0
        const val ACTION_POSITIVE = 1
    }
}
