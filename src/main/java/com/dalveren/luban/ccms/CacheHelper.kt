package com.dalveren.luban.ccms

import com.tencent.mmkv.MMKV

/** Keeps the APM config between starts, in the MMKV store "luban_ccms". */
object CacheHelper {
    private val store: MMKV by lazy { MMKV.mmkvWithID("luban_ccms") }

    fun decodeInt(key: String, defaultValue: Int): Int? = store.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long? = store.getLong(key, defaultValue)

    fun decodeString(key: String, defaultValue: String): String? = store.decodeString(key, defaultValue)

    fun encode(key: String, value: Int) {
        store.encode(key, value)
    }

    fun encode(key: String, value: Long) {
        store.encode(key, value)
    }

    fun encode(key: String, value: String) {
        store.encode(key, value)
    }
}
