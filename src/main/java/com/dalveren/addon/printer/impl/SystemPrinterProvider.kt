package com.dalveren.addon.printer.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalveren.addon.printer.PrinterProvider
import com.dalveren.addon.printer.proto.PrintDocumentRequest
import com.dalveren.addon.printer.proto.PrintResult
import java.io.File

/** Prints through Android's print service, by way of PrintActivity. */
class SystemPrinterProvider : PrinterProvider {

    override fun printDocument(activity: Activity, request: PrintDocumentRequest, requestCode: Int) {
        val url = request.url
        val uri = if (url.isNullOrEmpty()) null else if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url)
        val intent = Intent(activity, PrintActivity::class.java)
            .setData(uri)
            .putExtra(PrintActivity.EXTRA_JOB_NAME, request.jobName)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PrintResult {
        val error = intent?.getStringExtra(PrintActivity.EXTRA_ERROR)
        return when {
            resultCode == Activity.RESULT_OK -> PrintResult.Success
            error != null -> PrintResult.Failed(error)
            else -> PrintResult.Cancelled
        }
    }
}
