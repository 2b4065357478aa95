package com.dalveren.addon.common

/** Shorthands for the CommonResult that a bridge answers with. */
object ResultUtil {
    @JvmStatic
    fun error(message: String?): CommonResult<Nothing> = CommonResult.error(message)

    @JvmStatic
    fun errorWithCode(code: Int, message: String?): CommonResult<Nothing> = CommonResult.errorWithCode(code, message)

    @JvmStatic
    fun <T> toResult(data: T): CommonResult<T> = CommonResult.success(data)
}
