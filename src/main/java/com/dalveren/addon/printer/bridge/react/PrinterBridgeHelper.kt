package com.dalveren.addon.printer.bridge.react

import android.app.Activity
import android.content.Intent
import com.dalveren.addon.printer.PrinterProvider
import com.dalveren.addon.printer.proto.PrintDocumentRequest
import com.dalveren.addon.printer.proto.PrintResult
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** GAPrint's state per host screen: starts a print and reads back its activity result. */
class PrinterBridgeHelper(private val printerProvider: PrinterProvider) : ReactBaseModuleHelper() {

    fun printDocument(activity: Activity, request: PrintDocumentRequest) {
        printerProvider.printDocument(activity, request, REQUEST_CODE)
    }

    /** The print's result, or null for another request's result. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): PrintResult? =
        if (requestCode == REQUEST_CODE) printerProvider.parseResult(resultCode, intent) else null

    companion object {
        const val REQUEST_CODE = 0x7072
    }
}
