package com.dalveren.app.ui.auth;

import com.dalveren.app.ui.activity.AppBaseActivity;
import com.dalveren.app.ui.auth2.signuplogin.model.LoginNavParam;

/**
 * The entry of the log-in and sign-up pages: it opens on the tab that it is given (0 log in, 1 sign
 * up), with the account that the user already has and where the user came from. AuthProxyActivity_
 * fills the three fields from the intent; the log-in page's LoginNavParam, when packed in it, fills
 * the account and the source that they leave out.
 */
public class BaseAuthProxyActivity extends AppBaseActivity {
    public static final int TAB_LOGIN = 0;
    public static final int TAB_SIGNUP = 1;

    protected int tabIndex;
    protected String existedAccount;
    protected String acquisitionSource;

    @Override
    public CharSequence contentText() {
        // the log-in page's navigation params, when the caller packed them, fill what the extras leave out
        LoginNavParam param = getIntent().getParcelableExtra("loginNavParam");
        if (param != null) {
            if (existedAccount == null && !param.getExistedAccount().isEmpty()) {
                existedAccount = param.getExistedAccount();
            }
            if (acquisitionSource == null) {
                acquisitionSource = param.getAcquisitionSource();
            }
        }
        StringBuilder text = new StringBuilder(tabIndex == TAB_SIGNUP ? "sign up" : "log in");
        if (existedAccount != null) {
            text.append("\naccount: ").append(existedAccount);
        }
        if (acquisitionSource != null) {
            text.append("\nsource: ").append(acquisitionSource);
        }
        return text;
    }
}
