package com.dalveren.app.container.web.protocol;

/** The phone registration page: whether it is a sign-up, the phone and the country code given. */
public class PhoneRegistrationData {
    private final boolean isSignUp;
    private final String phone;
    private final String countryCode;

    public PhoneRegistrationData(boolean isSignUp, String phone, String countryCode) {
        this.isSignUp = isSignUp;
        this.phone = phone;
        this.countryCode = countryCode;
    }
}
