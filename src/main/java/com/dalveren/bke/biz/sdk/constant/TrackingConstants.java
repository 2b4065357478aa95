/*
 * Names of SDK pages and page sections used as tracking identifiers, grouped in nested interfaces
 * so callers write TrackingConstants.PAGE.LOGIN_PAGE.
 */
package com.dalveren.bke.biz.sdk.constant;

public interface TrackingConstants {
    interface PAGE {
        String LOGIN_PWD_PAGE = "sdk_password_login_page";
        String LOGIN_PIN_PAGE = "sdk_pin_login_page";
        String LOGIN_PAGE = "sdk_login_page";

        String REGISTER_PAGE = "sdk_registration_page";

        String VERIFY_PIN_PAGE = "sdk_pin_verification_page";
    }

    interface PAGE_SECTION {
        String FORM = "form";
    }
}
