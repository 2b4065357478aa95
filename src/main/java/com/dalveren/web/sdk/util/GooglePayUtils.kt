package com.dalveren.web.sdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Google Pay's client for an environment, and the payment data of its activity result. */
object GooglePayUtils {

    @JvmStatic
    fun createPaymentsClient(environment: Int, context: Context): PaymentsClient =
        Wallet.getPaymentsClient(context, Wallet.WalletOptions.Builder().setEnvironment(environment).build())

    /** The PaymentData JSON of a successful payment; a cancelled or failed one throws with its reason. */
    @JvmStatic
    fun extractPaymentData(resultCode: Int, data: Intent?): JsonObject = when (resultCode) {
        Activity.RESULT_OK -> PaymentData.getFromIntent(data ?: Intent())?.toJson()
            ?.let { JsonParser.parseString(it).asJsonObject }
            ?: throw IllegalStateException("No payment data in the result")
        Activity.RESULT_CANCELED -> throw IllegalStateException("Payment cancelled")
        AutoResolveHelper.RESULT_ERROR -> throw IllegalStateException(
            AutoResolveHelper.getStatusFromIntent(data)?.let { "${it.statusCode}: ${it.statusMessage}" } ?: "Payment failed"
        )
        else -> throw IllegalStateException("Unknown payment result $resultCode")
    }
}
