package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react.sdk.util.GsonUtil

/**
 * The result that the React SDK modules answer with: error 0 is success, any other value a
 * failure with its message; data is the payload. The factories without data give
 * DataResponse<Nothing> to Kotlin and a DataResponse of the expected type to Java.
 */
class DataResponse<out T>(val error: Int, val errorMessage: String?, val data: T?) {

    fun toJson(): String = GsonUtil.GSON.toJson(this)

    companion object {
        const val SUCCESS = 0
        const val ERROR = 1

        private fun <T> of(code: Int, message: String?): DataResponse<T> = DataResponse(code, message, null)

        @JvmStatic fun <T> success(data: T): DataResponse<T> = DataResponse(SUCCESS, null, data)
        @JvmStatic fun <T> error(code: Int, data: T): DataResponse<T> = DataResponse(code, null, data)

        @JvmStatic @JvmName("successKt") fun success(): DataResponse<Nothing> = of(SUCCESS, null)
        @JvmStatic @JvmName("errorKt") fun error(): DataResponse<Nothing> = of(ERROR, null)
        @JvmStatic @JvmName("errorKt") fun error(message: String?): DataResponse<Nothing> = of(ERROR, message)
        @JvmStatic @JvmName("errorKt") fun error(code: Int, message: String?): DataResponse<Nothing> = of(code, message)

        // The same factories for Java callers, typed by the expected result.
        @JvmStatic @JvmName("success") fun <T> successJ(): DataResponse<T> = of(SUCCESS, null)
        @JvmStatic @JvmName("error") fun <T> errorJ(): DataResponse<T> = of(ERROR, null)
        @JvmStatic @JvmName("error") fun <T> errorJ(message: String?): DataResponse<T> = of(ERROR, message)
        @JvmStatic @JvmName("error") fun <T> errorJ(code: Int, message: String?): DataResponse<T> = of(code, message)
    }
}
