/*
 * React Native module named GAPrint that prints a document and resolves the promise after the
 * print screen returns an activity result. printDocument parses the request, requires a current
 * activity, stores the resolver in a field and hands the work to PrinterBridgeHelper.
 * onActivityResult asks the helper to turn the result into a code and message. When the helper
 * gives one, the stored resolver is answered with it and cleared. Only one resolver is held, so a
 * second print started before the first result arrives replaces it.
 */
package com.dalveren.addon.printer.bridge.react

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.garena.android.appkit.logging.Logger
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.printer.PrinterProvider
import com.dalveren.addon.printer.proto.PrintDocumentRequest
import com.dalveren.addon.printer.proto.PrintResult
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNPrinterModule.NAME)
class RNPrinterModule(
    reactContext: CompatReactContext,
    private val printerProvider: PrinterProvider,
) : CompatReactBaseActivityResultModule<PrinterBridgeHelper>(reactContext) {

    /**
     * Resolver of the print that is waiting for its activity result; null when none is waiting.
     */
    private var promiseResolver: PromiseResolver<CommonResult<BridgeResultPayload>>? = null

    override fun getName() = NAME

    override fun initHelper(componentProvider: IReactHost): PrinterBridgeHelper =
        PrinterBridgeHelper(printerProvider)

    /**
     * New intents are ignored; only activity results finish a print.
     */
    override fun onNewIntent(intent: Intent?) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A null from the helper leaves the stored resolver in place for a later result.
        getHelper()?.handleActivityResult(requestCode, resultCode, intent)?.let {
            promiseResolver?.resolve(CommonResult.result(it.code, it.message))
            // Cleared so the same promise cannot be resolved twice.
            promiseResolver = null
        }
    }

    /**
     * Prints the document described by the request.
     *
     * @param reactTag Must call with ViewTag
     * @param request request payload
     * @param promise
     */
    @ReactMethod
    fun printDocument(reactTag: Int, request: String, promise: Promise) {
        // A call with a tag that does not match returns without resolving its promise.
        if (!isMatchingReactTag(reactTag)) {
            return
        }

        PromiseResolver<CommonResult<BridgeResultPayload>>(promise).let { promiseResolver ->
            val printDocumentRequest = try {
                BridgeResultPayload.fromJson(request, PrintDocumentRequest::class.java)
            } catch (e: Exception) {
                Logger.e("[Printer] Invalid request: " + e)
                // A parse failure resolves at once with the InvalidRequestParams code and message.
                val error = PrintResult.InvalidRequestParams
                promiseResolver.resolve(CommonResult.result(error.code, error.message))
                return
            }
            // With no current activity the print fails at once and never becomes the stored promise.
            val activity = currentActivity ?: run {
                val error = PrintResult.Failed("No current activity")
                promiseResolver.resolve(CommonResult.result(error.code, error.message))
                return
            }
            // Stored before the helper starts printing, so the result can find it in
            // onActivityResult.
            this@RNPrinterModule.promiseResolver = promiseResolver
            // If getHelper() returns null, the resolver stays stored but no print starts.
            getHelper()?.printDocument(activity, printDocumentRequest)
        }
    }

    companion object {
        const val NAME = "GAPrint"
    }
}
