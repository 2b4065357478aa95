package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.viewmodel.IUserBaseViewModel;

import java.util.HashMap;

/**
 * Hooks for LoginViewModel. Only getLoginHeaders, getLoginUrl and processIntent have no default,
 * so every implementation must supply them.
 */
public interface ILoginViewModel extends IUserBaseViewModel {

    /**
     * wrapLoginData
     * intercept by subclass called
     *
     * @param builder
     * @param baseModelData
     */
    default UserParamBuilder wrapLoginData(UserParamBuilder builder, BaseModelData baseModelData) {
        // The default returns the builder untouched, so the login request carries only what the
        // caller already put in it.
        return builder;
    }

    /**
     * report user param exception
     */
    default void reportUserParamException() {
    }

    /**
     * report login abnormal event
     *
     * @param errorCode
     */
    default void reportLoginAbnormalEvent(String errorCode) {
    }

    /**
     * get login headers
     *
     * @return HashMap<String,String>
     */
    HashMap<String, String> getLoginHeaders(BaseModelData bizResult);


    /**
     * get login url
     */
    String getLoginUrl(BaseModelData bizResult);


    void processIntent(LoginViewModel loginViewModel, Bundle extras);

    /**
     * @param activity
     * @param lifecycleOwner
     * @param errorCode
     * @param errorMsg
     * @param callbackApiName
     * @return isConsumed.  true: handled outside.   false:unhandled
     */
    @Override
    default boolean handleErrorCode(Activity activity, ViewModel lifecycleOwner, String errorCode, String errorMsg, String callbackApiName) {
        // The default reports every error as unhandled.
        return false;
    }

    /**
     * show popup leading user to forgot pin flow.
     */
    default boolean showPopupToForgotPinFlow() {
        // The default returns false and shows no popup.
        return false;
    }
}
