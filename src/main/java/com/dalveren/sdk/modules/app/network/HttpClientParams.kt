/*
 * Groups optional connect, read and write timeouts in milliseconds, each defaulting to null.
 */
package com.dalveren.sdk.modules.app.network

data class HttpClientParams(
    val connectTimeoutMillis: Int? = null,
    val readTimeoutMillis: Int? = null,
    val writeTimeoutMillis: Int? = null,
)
