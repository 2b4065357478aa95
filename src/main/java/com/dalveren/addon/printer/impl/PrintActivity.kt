package com.dalveren.addon.printer.impl

import android.app.Activity
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.net.Uri
import android.content.Intent
import java.io.FileOutputStream

/**
 * Hands a PDF to the system print service and finishes when the print UI is done: RESULT_OK once
 * the document was written to the printer, RESULT_CANCELED otherwise (with an error message).
 */
class PrintActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val uri = intent.data
        val name = intent.getStringExtra(EXTRA_JOB_NAME) ?: uri?.lastPathSegment ?: "document"
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager?
        if (uri == null || printManager == null) {
            finishWith(RESULT_CANCELED, "print service not available")
            return
        }
        printManager.print(name, Adapter(uri, name), null)
    }

    private fun finishWith(code: Int, error: String?) {
        setResult(code, Intent().putExtra(EXTRA_ERROR, error))
        finish()
    }

    private inner class Adapter(private val uri: Uri, private val name: String) : PrintDocumentAdapter() {
        private var written = false
        private var preview = false
        private var error: String? = null

        override fun onLayout(
            oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback, extras: Bundle?,
        ) {
            preview = extras?.getBoolean(EXTRA_PRINT_PREVIEW) == true
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }
            callback.onLayoutFinished(
                PrintDocumentInfo.Builder(name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true
            )
        }

        override fun onWrite(
            pages: Array<out PageRange>?, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback,
        ) {
            try {
                contentResolver.openInputStream(uri).use { input ->
                    FileOutputStream(destination.fileDescriptor).use { output -> input!!.copyTo(output) }
                }
                written = !preview
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                error = e.message ?: e.toString()
                callback.onWriteFailed(error)
            }
        }

        override fun onFinish() {
            finishWith(if (written) RESULT_OK else RESULT_CANCELED, error)
        }
    }

    companion object {
        const val EXTRA_JOB_NAME = "jobName"
        const val EXTRA_ERROR = "error"
    }
}
