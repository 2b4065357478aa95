package com.dalveren.addon.userinfo

import com.dalveren.addon.userinfo.proto.BindThirdPartyListener
import com.dalveren.addon.userinfo.proto.BindThirdPartyRequest
import com.dalveren.addon.userinfo.proto.LoginNonceListener
import com.dalveren.addon.userinfo.proto.UpdatePhonePopupListener
import com.dalveren.addon.userinfo.proto.UpdatePhoneRequest

/** The signed-in user's data and account actions, as the GAUserInfo module asks the host for them. */
interface UserAccountProvider {
    fun bindThirdParty(request: BindThirdPartyRequest?, listener: BindThirdPartyListener)

    /** The account of the signed-in user; throws when there is none. */
    fun getAccountInfo(param: String?): Any?

    fun getUserSession(): Any?

    fun hasPassword(): Boolean

    fun isLoggedIn(): Boolean

    fun requestLoginNonce(listener: LoginNonceListener)

    fun showUpdatePhonePopup(request: UpdatePhoneRequest?, listener: UpdatePhonePopupListener)
}
