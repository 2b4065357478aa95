/*
 * Holds one stored row: its id, numeric type and payload text.
 */
package com.dalveren.seabanktracker.eventhandler.cache

data class CacheModel(
    val id: Long,
    val type: Int,
    val data: String
)
