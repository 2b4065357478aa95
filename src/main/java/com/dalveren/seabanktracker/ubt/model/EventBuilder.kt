/*
 * Carries the caller's event fields into the TrackingEvent constructor, which copies them and
 * fills a missing timestamp and platform implementation with defaults. The constructor lists
 * pageSection before pageType, unlike the properties, so positional arguments must follow the
 * constructor's order; named arguments avoid the mismatch. Timestamp, platform implementation,
 * domain, user agent and usage id are read-only after construction.
 */
package com.dalveren.seabanktracker.ubt.model

class EventBuilder{
    var operation: String = ""
    var pageType: String? = null
    var pageSection: String? = null
    var targetType: String? = null
    var data: Map<String, Any?>? = null
    val eventTimestamp: Long?
    val platformImplementation: String?
    val domain: String?
    val userAgent: String?
    val usageId: Int?
    var pubId: String? = null
    var pubContextId: String? = null
    // appId is accepted but not stored
    constructor(
        operation: String = "",
        pageSection: String? = null,
        pageType: String? = null,
        targetType: String? = null,
        data: Map<String, Any?>? = null,
        appId: String? = null,
        platformImplementation: String? = null,
        domain: String? = null,
        userAgent: String? = null,
        usageId: Int? = null,
        eventTimestamp: Long? = null,
        pubId: String? = null,
        pubContextId: String? = null,
    )  {
        this.operation = operation
        this.pageType = pageType
        this.pageSection = pageSection
        this.targetType = targetType
        this.data = data
        this.eventTimestamp = eventTimestamp
        this.platformImplementation = platformImplementation
        this.domain = domain
        this.userAgent = userAgent
        this.usageId = usageId
        this.pubId = pubId
        this.pubContextId = pubContextId
    }
}
