/*
 * Ties each login method to a server value, a free flag and a separate local code, with a reverse
 * lookup by local code.
 */
package com.dalveren.app.network.http.data.user

enum class UserLoginMethod(val value: Int, val isFree: Boolean, val localLoginMethod: Int) {
    PASSWORD(1, true, 1),
    PHONE(2, false, 8),
    WHATSAPP(3, true, 7),
    APPLE(4, true, 5),
    GOOGLE(5, true, 4),
    LINE(6, true, 3),
    FACEBOOK(7, true, 0),
    BIOMETRICS(8, true, 9),
    EMAIL_OTP_TOKEN(9, true, 11),
    SPP_BIOMETRICS(10, true, 13),
    SPP_PIN(11, true, 12),
    QR_CODE(12, true, 14),
    QUICK_LOGIN(13, true, 15);

    companion object {
        fun fromLocalLoginMethod(localLoginMethod: Int): UserLoginMethod? {
            // Returns null for unused local codes such as 2, 6 or 10.
            return values().firstOrNull { it.localLoginMethod == localLoginMethod }
        }
    }
}
