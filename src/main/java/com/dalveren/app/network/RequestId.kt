package com.dalveren.app.network

import java.util.UUID

/** The id of one request to the app's TCP server; its answer carries the same id. */
class RequestId {
    private val value: String = UUID.randomUUID().toString().replace("-", "")

    fun asString(): String = value

    override fun toString(): String = value
}
