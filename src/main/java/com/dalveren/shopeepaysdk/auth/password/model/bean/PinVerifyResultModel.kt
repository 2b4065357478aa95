/*
 * Carries one read-only string, the secure token supplied when constructed.
 */
package com.dalveren.shopeepaysdk.auth.password.model.bean

class PinVerifyResultModel (secureToken: String) {
    val secureToken = secureToken
}
