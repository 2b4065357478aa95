package com.dalveren.app.data.store

import android.content.Context

/** The app's language and region as its resources carry them, e.g. "en_PH". */
class LocaleStore(private val context: Context) {
    fun getLocale(): String = context.resources.configuration.locales[0].toString()
}
