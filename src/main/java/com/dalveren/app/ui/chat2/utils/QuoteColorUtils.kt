package com.dalveren.app.ui.chat2.utils

import android.content.Context
import com.dalveren.app.ui.chat2.messagefactory.QuoteInfo
import com.dalveren.ph.R

/** The colour of the line beside a quote: the app's primary colour. */
object QuoteColorUtils {
    @JvmStatic
    fun getQuoteLineColor(quoteInfo: QuoteInfo, context: Context): Int = context.getColor(R.color.primary)
}
