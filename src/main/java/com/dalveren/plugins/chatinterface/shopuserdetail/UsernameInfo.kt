package com.dalveren.plugins.chatinterface.shopuserdetail

/** How a chat user's name is shown: the user name and the shown name. */
data class UsernameInfo(val username: String?, val displayName: String?)
