package com.dalveren.addon.common

import com.dalveren.react.sdk.util.GsonUtil

/**
 * The result that the add-on bridges answer with: error 0 is success, any other value a failure
 * with its message; data is the payload. The factories without data give CommonResult<Nothing>
 * to Kotlin and a CommonResult of the expected type to Java.
 */
class CommonResult<out T>(val error: Int, val errorMessage: String?, val data: T?) {

    val isSuccess: Boolean
        get() = error == SUCCESS

    /** The code, message and data under the names that the dynamic-features callers read. */
    val code: Int get() = error
    val message: String? get() = errorMessage
    val payload: T? get() = data

    fun toJson(): String = GsonUtil.GSON.toJson(this)

    companion object {
        const val SUCCESS = 0
        const val ERROR = 1
        const val UNKNOWN_ERROR = 2
        const val UNSUPPORTED = 3
        const val UNAVAILABLE = 4
        const val NO_DATA = 5

        private fun <T> of(code: Int, message: String?): CommonResult<T> = CommonResult(code, message, null)

        @JvmStatic fun <T> success(data: T): CommonResult<T> = CommonResult(SUCCESS, null, data)
        @JvmStatic fun <T> ok(data: T): CommonResult<T> = success(data)
        @JvmStatic fun <T> successWithData(data: T): CommonResult<T> = success(data)

        @JvmStatic @JvmName("createKt") fun create(code: Int, message: String?): CommonResult<Nothing> = of(code, message)
        @JvmStatic @JvmName("successKt") fun success(): CommonResult<Nothing> = of(SUCCESS, null)
        @JvmStatic @JvmName("okKt") fun ok(): CommonResult<Nothing> = of(SUCCESS, null)
        @JvmStatic @JvmName("errorKt") fun error(message: String?): CommonResult<Nothing> = of(ERROR, message)
        @JvmStatic @JvmName("errorKt") fun error(code: Int, message: String?): CommonResult<Nothing> = of(code, message)
        @JvmStatic @JvmName("errorWithCodeKt") fun errorWithCode(code: Int, message: String?): CommonResult<Nothing> = of(code, message)
        @JvmStatic @JvmName("resultKt") fun result(code: Int, message: String?): CommonResult<Nothing> = of(code, message)
        @JvmStatic @JvmName("errorWithMessageKt") fun errorWithMessage(message: String?): CommonResult<Nothing> = of(ERROR, message)
        @JvmStatic @JvmName("failKt") fun fail(message: String?): CommonResult<Nothing> = of(ERROR, message)
        @JvmStatic @JvmName("failureKt") fun failure(message: String?): CommonResult<Nothing> = of(ERROR, message)
        @JvmStatic @JvmName("exceptionKt") fun exception(message: String?): CommonResult<Nothing> = of(ERROR, message)
        @JvmStatic @JvmName("unknownErrorKt") fun unknownError(): CommonResult<Nothing> = of(UNKNOWN_ERROR, "Unknown error")
        @JvmStatic @JvmName("unknownErrorKt") fun unknownError(message: String?): CommonResult<Nothing> = of(UNKNOWN_ERROR, message)
        @JvmStatic @JvmName("unsupportedKt") fun unsupported(): CommonResult<Nothing> = of(UNSUPPORTED, "Not supported")
        @JvmStatic @JvmName("unavailableKt") fun unavailable(): CommonResult<Nothing> = of(UNAVAILABLE, "Not available")
        @JvmStatic @JvmName("noDataKt") fun noData(): CommonResult<Nothing> = of(NO_DATA, "No data")

        // The same factories for Java callers, typed by the expected result.
        @JvmStatic @JvmName("create") fun <T> createJ(code: Int, message: String?): CommonResult<T> = of(code, message)
        @JvmStatic @JvmName("success") fun <T> successJ(): CommonResult<T> = of(SUCCESS, null)
        @JvmStatic @JvmName("error") fun <T> errorJ(message: String?): CommonResult<T> = of(ERROR, message)
        @JvmStatic @JvmName("error") fun <T> errorJ(code: Int, message: String?): CommonResult<T> = of(code, message)
        @JvmStatic @JvmName("errorWithCode") fun <T> errorWithCodeJ(code: Int, message: String?): CommonResult<T> = of(code, message)
        @JvmStatic @JvmName("errorWithMessage") fun <T> errorWithMessageJ(message: String?): CommonResult<T> = of(ERROR, message)
        @JvmStatic @JvmName("fail") fun <T> failJ(message: String?): CommonResult<T> = of(ERROR, message)
        @JvmStatic @JvmName("unknownError") fun <T> unknownErrorJ(): CommonResult<T> = of(UNKNOWN_ERROR, "Unknown error")
        @JvmStatic @JvmName("noData") fun <T> noDataJ(): CommonResult<T> = of(NO_DATA, "No data")
    }
}
