package com.dalveren.impression.interceptor

/** A step that impressions pass through before they are reported. */
interface ImpressionInterceptor
