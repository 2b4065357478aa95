package com.dalveren.app.container.web.protocol;

/** The login page: the source, whether the page below closes, the url to open after login. */
public class LoginPageData {
    private final String source;
    private final boolean finishCurrentActivity;
    private final String redirectUrl;

    public LoginPageData(String source, boolean finishCurrentActivity, String redirectUrl) {
        this.source = source;
        this.finishCurrentActivity = finishCurrentActivity;
        this.redirectUrl = redirectUrl;
    }
}
