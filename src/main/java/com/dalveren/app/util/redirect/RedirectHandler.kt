package com.dalveren.app.util.redirect

import android.content.Intent
import android.net.Uri

/**
 * Unwraps redirect links: a link with a "redirect" parameter is replaced in the intent by the link
 * that the parameter names (when [target] is null) or by [target].
 */
object RedirectHandler {
    @JvmStatic
    fun handle(target: Uri?, intent: Intent?) {
        if (intent == null) return
        val next = target ?: intent.data?.let {
            try {
                it.getQueryParameter("redirect")?.let(Uri::parse)
            } catch (e: UnsupportedOperationException) {
                null
            }
        } ?: return
        intent.data = next
    }
}
