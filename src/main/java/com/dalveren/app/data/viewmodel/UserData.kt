package com.dalveren.app.data.viewmodel

/** A chat user as the chat lists show them. */
data class UserData(val userId: Long, val username: String?, val portrait: String?)
