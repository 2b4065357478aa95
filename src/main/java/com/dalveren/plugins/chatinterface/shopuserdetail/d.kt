package com.dalveren.plugins.chatinterface.shopuserdetail

/** How a chat user's name is shown (the name its callers give the type): the user name and the shown name. */
data class d(val username: String?, val displayName: String?)
