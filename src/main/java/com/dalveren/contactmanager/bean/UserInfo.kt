/*
 * Immutable record of one user; @Keep stops shrinkers from removing or renaming its snake_case
 * properties.
 */
package com.dalveren.contactmanager.bean

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val avatar_url: String,
    val nick_name: String,
    val ori_phone: String,
    val phone: String,
    val status: Int,
    val uid: Int,
    val username: String
)
