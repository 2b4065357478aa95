package com.dalveren.bke.biz.user.viewmodel.login;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.viewmodel.IUserBaseViewModel;

/**
 * SPI hooks that LoginQuickViewModel consults before its own logic. Every default returns "",
 * false or nothing, so the view model keeps its built-in behaviour. A getter that returns a
 * non-empty string replaces the built-in value, and a true return skips the built-in step.
 */
public interface ILoginQuickViewModel extends IUserBaseViewModel{
    /**
     * quick login inputPwdLegit
     * intercept by subclass called
     * @param isPhoneLegit
     * @param isPwdLegit
     * @return if true interrupt the update login button status.
     */
    default boolean inputPwdLegit(@NonNull LoginQuickViewModel instance, boolean isPhoneLegit, boolean isPwdLegit) { return false; }

    /**
     * get password
     * intercept by subclass called
     */
    default String getPassword(LoginQuickViewModel instance) { return ""; }

    /**
     * get phone No
     * intercept by subclass called
     */
    default String getPhoneNo(LoginQuickViewModel instance) { return ""; }

    /**
     * get user name
     * intercept by subclass called
     */
    default String getUserName(LoginQuickViewModel instance) { return ""; }

    /**
     * get user phone
     * intercept by subclass called
     */
    default String getUserPhone(LoginQuickViewModel instance) { return ""; }

    /**
     * initIfUseTmpPhone
     * intercept by subclass called
     * @return if true skip the default temporary phone initialization.
     */
    default boolean initIfUseTmpPhone(LoginQuickViewModel instance) { return false; }

    /**
     * track auto finger
     * @param loginType
     */
    default void trackingAutoFinger(LoginType loginType) { }

    /**
     * @return if true the pin login error is handled outside.
     */
    default boolean processPinLoginErrorCallback(LoginQuickViewModel instance, String errorCode, String errorMessage) { return false; }
 }
