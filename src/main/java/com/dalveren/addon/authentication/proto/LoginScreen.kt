package com.dalveren.addon.authentication.proto

/** A page's ask for the login screen (read from its JSON); the page's source number goes with it. */
class LoginScreenRequest(val source: Int = 0)

/** The answer to a login screen ask: 0 when the user is signed in after it, else 1. */
class LoginScreenResponse(val code: Int)
