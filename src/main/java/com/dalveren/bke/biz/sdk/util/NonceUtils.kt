/*
 * Requests a login nonce from the user-info provider on a light background thread and reports the
 * outcome through GetNonceCallback. A provider success with a null or empty nonce becomes an error
 * carrying ERROR_EMPTY_NONCE. Provider errors are passed through unchanged. An exception thrown
 * while starting the request is logged and also sent to onError.
 */
package com.dalveren.bke.biz.sdk.util

import com.dalveren.addon.userinfo.UserInfoProvider
import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback
import com.dalveren.addon.userinfo.proto.RequestLoginNonceResult
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.toolkit.executor.ThreadManager

object NonceUtils {

    private const val TAG = "NonceUtils"

    /**
     * Message of the Throwable given to onError when the provider succeeds without a usable nonce,
     * so callers can tell this case apart from provider errors by message.
     */
    const val ERROR_EMPTY_NONCE = "empty_nonce"

    interface GetNonceCallback {
        fun onSuccess(nonce: String)
        fun onError(throwable: Throwable)
    }

    @JvmStatic
    fun getNonce(callback: GetNonceCallback) {
        // getNonce returns at once, and results arrive later on whichever thread invokes them.
        ThreadManager.runOnLightThread {
            try {
                UserInfoProvider.instance!!.requestLoginNonce(object : RequestLoginNonceCallback {
                    override fun onSuccess(result: RequestLoginNonceResult) {
                        val nonce = result.nonce
                        if (!nonce.isNullOrEmpty()) {
                            callback.onSuccess(nonce)
                        } else {
                            callback.onError(Throwable(ERROR_EMPTY_NONCE))
                        }
                    }

                    override fun onError(error: Throwable) {
                        callback.onError(error)
                    }
                })
            } catch (ex: Exception) {
                // Reached when the provider instance is null, because the !! throws, or when
                // requestLoginNonce throws synchronously.
                AdapterCore.getLogHandler().e(TAG, "getNonce error $ex")
                callback.onError(ex)
            }
        }
    }
}
