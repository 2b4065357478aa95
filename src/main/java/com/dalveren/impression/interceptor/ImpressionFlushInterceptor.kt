package com.dalveren.impression.interceptor

/** An interceptor that holds impressions back until it is flushed. */
interface ImpressionFlushInterceptor : ImpressionInterceptor {
    fun flush()
}
