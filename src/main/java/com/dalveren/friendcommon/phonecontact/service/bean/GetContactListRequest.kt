package com.dalveren.friendcommon.phonecontact.service.bean

import com.google.gson.annotations.SerializedName

/** Which phone-book contacts a page asks for: those whose name holds the keyword (all without one). */
data class GetContactListRequest(@SerializedName("keyword") val keyword: String? = null)

/** A phone-book contact. */
data class PhoneContact(@SerializedName("name") val name: String, @SerializedName("phoneNumber") val phoneNumber: String)
