package com.dalveren.addon.printer.proto

/** The PDF document to print (a file path or file:/content: URI) and the print job's name. */
class PrintDocumentRequest(val url: String?, val jobName: String?)

/** How a print ended: code 0 is printed (handed to the print service). */
sealed class PrintResult(val code: Int, val message: String) {
    object Success : PrintResult(0, "")
    object InvalidRequestParams : PrintResult(1, "Invalid request params")
    object Cancelled : PrintResult(2, "Cancelled")
    class Failed(message: String) : PrintResult(3, message)
}
