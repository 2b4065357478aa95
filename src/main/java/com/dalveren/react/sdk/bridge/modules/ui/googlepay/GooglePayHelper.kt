/*
 * Holds a Google Pay PaymentsClient for one host and carries a payment request from launch through
 * to its activity result. onInit builds the client from the host's context and environment.
 * requestPayment stores the caller's promise and hands the payment task to AutoResolveHelper under
 * googlePayRequestCode. onActivityResult later resolves that stored promise with the extracted
 * payment data or an error. onDestroy clears both the client and the promise, so any
 * requestPayment after it does nothing.
 */
package com.dalveren.react.sdk.bridge.modules.ui.googlepay

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Promise
import com.garena.devalert.library.DevAlert
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.HelperLifecycleListener
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.web.sdk.util.GooglePayUtils

internal class GooglePayHelper(
    private val host: IReactHost?,
    private val environment: Int,
    private val googlePayRequestCode: Int
) : ReactBaseModuleHelper(), HelperLifecycleListener {

    /**
     * Stays null when the host or its context is null at init; requestPayment then does nothing.
     */
    var paymentsClient: PaymentsClient? = null

    /**
     * Only one pending promise is held, and each requestPayment overwrites it.
     */
    var requestPaymentPromise: Promise? = null

    override fun onInit() {
        host?.context?.let { context ->
            paymentsClient = GooglePayUtils.createPaymentsClient(environment, context)
        }
    }

    override fun onResume() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }

    override fun onDestroy() {
        paymentsClient = null
        requestPaymentPromise = null
    }

    fun requestPayment(activity: Activity, request: PaymentDataRequest, promise: Promise) {
        paymentsClient?.apply {
            requestPaymentPromise = promise
            // AutoResolveHelper waits for the task and reports its outcome to the activity under
            // googlePayRequestCode, which is how onActivityResult below receives it.
            AutoResolveHelper.resolveTask(loadPaymentData(request), activity, googlePayRequestCode)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying other request codes are ignored here.
        if (requestCode == googlePayRequestCode) {
            try {
                // If extractPaymentData throws, the catch below resolves an error instead; when no
                // promise is stored, the result is only logged.
                requestPaymentPromise?.resolve(DataResponse.success(GooglePayUtils.extractPaymentData(resultCode, data)).toJson())
                    ?: DevAlert.logError(TAG, "requestPaymentPromise is null when activity returned result.")
            } catch (exception: Exception) {
                requestPaymentPromise?.resolve(DataResponse.error(exception.toString()).toJson())
                    ?: DevAlert.logError(TAG, "requestPaymentPromise is null when activity returned result.")
            }
        }
    }

    companion object {
        private const val TAG = "GooglePayHelper"
    }
}
