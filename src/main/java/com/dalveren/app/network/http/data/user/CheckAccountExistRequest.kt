/*
 * Gson request body for asking whether an account exists, looked up by phone, email, username or
 * free input.
 */
package com.dalveren.app.network.http.data.user

import com.google.gson.annotations.SerializedName

class CheckAccountExistRequest(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("input")
    val input: String? = null,
    @SerializedName("scenario")
    val scenario: Int?,
)
