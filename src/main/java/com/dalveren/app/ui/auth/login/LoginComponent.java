package com.dalveren.app.ui.auth.login;

import com.dalveren.app.ui.auth2.captcha.VerifyCaptchaActivity;

/** The component of the log-in screens, built from the user's component and the screen's module. */
public interface LoginComponent {
    void inject(VerifyCaptchaActivity activity);
}
