package com.dalveren.app.container.web.protocol;

/** The login page with the account filled in: country code, phone number, password, first page. */
public class LoginAccountPageData {
    private final String countryCode;
    private final String phoneNumber;
    private final String password;
    private final String launchPage;

    public LoginAccountPageData(String countryCode, String phoneNumber, String password, String launchPage) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.launchPage = launchPage;
    }
}
