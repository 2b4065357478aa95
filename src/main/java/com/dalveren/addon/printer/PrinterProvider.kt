package com.dalveren.addon.printer

import android.app.Activity
import android.content.Intent
import com.dalveren.addon.printer.proto.PrintDocumentRequest
import com.dalveren.addon.printer.proto.PrintResult

/** Prints a document from a host screen; the outcome comes back as that screen's activity result. */
interface PrinterProvider {
    fun printDocument(activity: Activity, request: PrintDocumentRequest, requestCode: Int)

    fun parseResult(resultCode: Int, intent: Intent?): PrintResult
}
