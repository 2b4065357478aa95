/*
 * Mutable holder for an event's operation, page fields and data map; equality and hashing use all
 * seven constructor properties, and toString labels several of them in snake_case.
 */
package com.dalveren.seabanktracker.model

data class EventDataSource constructor(
    var operation: String = "",
    var pageType: String? = null,
    var pageSection: String? = null,
    var targetType: String? = null,
    var data: Map<String, Any?>? = null,
    val pubId: String? = null,
    val pubContextId: String? = null
) {
    override fun toString(): String {
        return "EventDataSource(operation=$operation, page_type=$pageType, page_section=$pageSection, target_type=$targetType, data=$data, pub_id=$pubId, pub_context_id=$pubContextId)"
    }
}
