/*
 * Holds the list of phone strings sent in one lookup request.
 */
package com.dalveren.contactmanager.bean

import androidx.annotation.Keep

@Keep
data class GetUserInfoByPhonesRequest(
    val phones: List<String>
)
