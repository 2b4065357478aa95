package com.dalveren.multifunctionalcamera.utils

import com.google.gson.Gson

/** Reads a function's JSON config. */
object ConfigUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
