package com.dalveren.app.ui.home

import android.app.Activity
import com.dalveren.app.ui.auth2.guest.redirect.SignUpAddressFlowProxyActivity_

/** A guest's sign-up that was put off until home was reached. */
object GuestSignUpHandler {
    class State(var pending: Boolean, var needAddress: Boolean) {
        var homeReached = false
    }

    @JvmStatic
    var state: State? = null

    /** Opens the sign-up flow; flowType 0 is the plain sign-up, 1 the one with an address. */
    @JvmStatic
    fun openSignUp(activity: Activity, flowType: Int) {
        SignUpAddressFlowProxyActivity_.intent(activity).flowType(flowType).start()
    }
}
