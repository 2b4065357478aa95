package com.dalveren.friends.relation.phone_contact_relation.net.bean

import com.google.gson.annotations.SerializedName

/** Whether users who have the user's number in their phone book may find the user as a friend. */
data class GetSettingResponse(@SerializedName("findByPhone") val findByPhone: Boolean = false)

data class UpdateSettingRequest(@SerializedName("findByPhone") val findByPhone: Boolean = false)
