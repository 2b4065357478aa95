/*
 * Exposes Google Pay to JavaScript as GAGooglePay, backed by a GooglePayHelper built with this
 * module's environment and request code. googlePayAvailability asks the helper's PaymentsClient
 * whether payment is possible and resolves from the task's completion listener.
 * googlePayRequestPayment parses the request and passes it, with the current activity, to the
 * helper. That promise is settled later, when onActivityResult forwards the activity result to the
 * helper. Every resolved value is a DataResponse serialized to JSON, and errors carry the
 * exception's toString.
 */
package com.dalveren.react.sdk.bridge.modules.ui.googlepay

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.garena.devalert.library.DevAlert
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.rncompat.compat.CompatReactContext
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityRequest
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityResponse
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentRequest

@ReactModule(name = GooglePayModule.NAME)
internal class GooglePayModule(
    reactContext: CompatReactContext,
    private val environment: Int,
    private val googlePayRequestCode: Int
) : CompatReactBaseActivityResultModule<GooglePayHelper>(reactContext) {

    override fun getName() = NAME

    override fun initHelper(host: IReactHost?): GooglePayHelper = GooglePayHelper(host, environment, googlePayRequestCode)

    @ReactMethod
    fun googlePayAvailability(requestJson: String, promise: Promise) {
        try {
            val request = GsonUtil.GSON.fromJson(requestJson, GooglePayAvailabilityRequest::class.java)

            // The run block evaluates to the Task returned by addOnCompleteListener, or to null
            // when paymentsClient is null, so the Elvis below covers both a null helper and a null
            // client.
            helper?.run {
                paymentsClient
                    ?.run { isReadyToPay(IsReadyToPayRequest.fromJson(request.requestJson.toString())) }
                    ?.addOnCompleteListener { task ->
                        try {
                            // Retrieve the boolean from task
                            task.getResult(ApiException::class.java)?.let { available ->
                                promise.resolve(DataResponse.success(GooglePayAvailabilityResponse(available)).toJson())
                            } ?: promise.resolve(DataResponse.error("Result from isReadyToPay task is null.").toJson())
                        } catch (exception: Exception) {
                            // The listener runs later, outside the outer try, so failures from
                            // getResult, such as an ApiException, are handled here.
                            promise.resolve(DataResponse.error(exception.toString()).toJson())
                        }
                    }
            } ?: promise.resolve(DataResponse.error("Either GooglePayHelper or Payments Client in it is null.").toJson())
        } catch (exception: Exception) {
            // Catches synchronous failures, such as a Gson parse error, that happen before any
            // task starts.
            promise.resolve(DataResponse.error(exception.toString()).toJson())
        }
    }

    @ReactMethod
    fun googlePayRequestPayment(reactTag: Int, requestPaymentRequestJson: String, promise: Promise) {
        // A mismatched tag returns before the promise is touched.
        if (!isMatchingReactTag(reactTag)) return
        try {
            // The payload is parsed twice: Gson unwraps the bridge payload, then
            // PaymentDataRequest.fromJson reads its inner requestJson string.
            val request = GsonUtil.GSON.fromJson(requestPaymentRequestJson, GooglePayRequestPaymentRequest::class.java).let {
                PaymentDataRequest.fromJson(it.requestJson.toString())
            }
            // A null currentActivity makes requireNotNull throw IllegalArgumentException, which
            // the catch turns into an error response.
            val activity = requireNotNull(currentActivity)
            // The client is checked here because helper.requestPayment skips a null client without
            // ever settling the promise.
            helper?.takeIf { it.paymentsClient != null }?.requestPayment(activity, request, promise)
                ?: promise.resolve(DataResponse.error("Either GooglePayHelper or Payments Client in it is null.").toJson())
        } catch (exception: Exception) {
            promise.resolve(DataResponse.error(exception.toString()).toJson())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // no-op
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is forwarded, and the helper filters on googlePayRequestCode.
        // Because onActivityResult returns Unit, the Elvis only fires when helper is null.
        helper?.onActivityResult(requestCode, resultCode, data) ?: DevAlert.logError(TAG, "GooglePayHelper instance is null when activity returned result.")
    }

    companion object {
        const val NAME = "GAGooglePay"

        private const val TAG = "GooglePayModule"
    }
}
