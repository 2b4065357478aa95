/*
 * Pairs the matched UserInfo records with an Int limit for the next request.
 */
package com.dalveren.contactmanager.bean

import androidx.annotation.Keep

@Keep
data class GetUserInfoByPhonesResponse(
    val next_request_max_length: Int,
    val users: List<UserInfo>
)
