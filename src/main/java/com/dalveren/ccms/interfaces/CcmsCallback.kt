package com.dalveren.ccms.interfaces

/**
 * The app's live answers for the config client. A null answer leaves the value that the config
 * builder was given.
 */
interface CcmsCallback {
    fun isEnabled(): Boolean

    fun tag(): Map<String, String>?

    fun userId(): Long?

    fun getAppId(): String?

    fun getAppSecret(): String?

    fun rnVersion(): String?
}
