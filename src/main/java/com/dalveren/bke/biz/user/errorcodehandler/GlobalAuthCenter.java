/*
 * Maps a network error code to a named error flow and, when the caller supplies a live activity,
 * starts that flow. authErrorCode tries the AuthCenterErrorCodeHandle resolvers in a fixed order
 * and stops at the first non-empty result: scene-specific business codes (only when the static
 * matcher set through setGlobalAuthCenter accepts the scene), token-difference codes, global
 * codes, then the caller's action. handleErrorCode reads its inputs by key from the
 * IBizDataProvider. It drops abandoned codes before resolving and abandoned flow types after
 * resolving. It returns true only when ErrorFlowHelper accepts the type and the flow is started.
 * The matcher is static, so every instance shares it.
 */
package com.dalveren.bke.biz.user.errorcodehandler;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.interfaces.ErrorCodeHandlerDefaults;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.interfaces.IErrorCodeHandler;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;

/**
 * 全局的错误码拦截及跳转处理;
 * UI界面跳转可通过回调进行机制处理；
 */
public class GlobalAuthCenter implements IErrorCodeHandler {

    public static final String ACTION_KEY = "action-authCenter";//可以供外部传入一个action的key
    public static final String SCENE_KEY = "scene-authCenter";//可以供外部传一个具体的业务场景值，用于错误码的进一步精细区分处理
    public static final String ACTIVITY_KEY = "activity-authCenter";//传一个用于谈起视频审核等各种verify页面的界面
    public static final String CALLBACK_KEY = "callback-key";//供外部传入一个自己的业务处理类回调

    public static final String ABANDON_CODE = "abandon-code";//不处理的错误码
    public static final String ABANDON_CODE_TYPE = "abandon-code-type";//不处理的错误类型

    public static final String TAG = "GlobalAuthCenter";
    public static final String AUTH_CENTER_NAME = "AUTH_CENTER";


    /**
     * Replaces the matcher for the whole process; passing null turns off the scene-specific lookup
     * in authErrorCode.
     */
    public static void setGlobalAuthCenter(IGloabalAuthErrorInterface impl){
        s_gloabalAuthErrorImpl = impl;
    }

    private static IGloabalAuthErrorInterface s_gloabalAuthErrorImpl;


    /**
     * 传递action，供外部强制区分场景
     * 以及场景值，供外部对错误码进一步场景细分
     */
    @NonNull
    public static String authErrorCode(String errorCode, String scene, String action) {
        String errorType = "";
        AdapterCore.getLogHandler().d(TAG, "--authErrorCode-- scene:" + scene);
        // With no matcher registered, or when it rejects the scene, business-specific codes are
        // skipped and resolution starts at the token-diff codes.
        if(s_gloabalAuthErrorImpl != null && s_gloabalAuthErrorImpl.matchScene(scene)){
            errorType = AuthCenterErrorCodeHandle.get().bizCodeHandle(errorCode);
        }

        //根据业务定制化的tokenDiff错误码
        if(TextUtils.isEmpty(errorType)){
            errorType = AuthCenterErrorCodeHandle.get().tokenDiffCodeHandle(errorCode);
        }
        //全局通用的
        if(TextUtils.isEmpty(errorType)){
            errorType = AuthCenterErrorCodeHandle.get().codeHandle(errorCode);
        }
        // 4066102 is not resolved by action
        if(TextUtils.isEmpty(errorType) && !errorCode.equals("4066102")){
            errorType = AuthCenterErrorCodeHandle.get().actionHandle(action);
        }
        // Resolvers may return null; that becomes an empty string, so callers always get a
        // non-null type.
        return (errorType == null)? "" : errorType;
    }

    /**
     * 对外部有传入业务场景的情况，须外部申明回调接口
     * 确认是否支持该业务场景
     */
    public interface IGloabalAuthErrorInterface{
        boolean matchScene(String scene);
    }


    @Override
    public boolean handleErrorCode(String errorCode, String errorMsg, IBizDataProvider iBizDataProvider) {
            if (iBizDataProvider == null) return false;//scene,activity,callback

            Object action = iBizDataProvider.provideData(ACTION_KEY);
            Object scene = iBizDataProvider.provideData(SCENE_KEY);
            Object activity = iBizDataProvider.provideData(ACTIVITY_KEY);
            Object callback = iBizDataProvider.provideData(CALLBACK_KEY);
            // Abandoned codes are compared with the raw error code before any resolution, and a
            // match makes the handler decline with false. A value that is not a String[] is
            // ignored, as are null elements.
            Object abandonCode = iBizDataProvider.provideData(ABANDON_CODE);
            if(abandonCode instanceof String[]){
                String []abandonCodes = (String[])abandonCode;
                for(String abandon:abandonCodes){
                    if(abandon != null && abandon.equals(errorCode)){
                        return false;
                    }
                }
            }

            // A missing or non-String action or scene falls back to an empty string, so
            // authErrorCode always gets non-null values for both.
            String strAction = (action instanceof String)?(String)action: "";
            String strScene = (scene instanceof String)?(String)scene:"";
            BaseActivity baseActivity = (activity instanceof BaseActivity)?(BaseActivity)activity : null;
            // Without a BaseActivity no flow can be shown, so the handler declines before
            // resolving the code.
            if (baseActivity == null) return false;
            // A callback of the wrong type is replaced by null and passed on as null.
            ErrorFlowHelper.ErrorFlowCallBack flowCallBack = (callback instanceof ErrorFlowHelper.ErrorFlowCallBack)?(ErrorFlowHelper.ErrorFlowCallBack)callback:null;

            String errorType = authErrorCode(errorCode, strScene, strAction);

            // Abandoned types are compared with the resolved flow name, so whole categories of
            // codes can be skipped. An unresolved code has an empty type, which matches only an
            // empty entry.
            Object abandonTypes = iBizDataProvider.provideData(ABANDON_CODE_TYPE);
            if (abandonTypes instanceof String[]) {
                String[] abandonCodeTypes = (String[]) abandonTypes;
                for (String abandon : abandonCodeTypes) {
                    if (abandon != null && abandon.equals(errorType)) {
                        return false;
                    }
                }
            }

            // The bundle carries the message, code and flow name to the flow. If the activity is
            // no longer active, the flow is not started and false is returned.
            if(ErrorFlowHelper.consume(errorType)) {
                Bundle bundle = new Bundle();
                bundle.putString("error_msg", errorMsg);
                bundle.putString("error_code", errorCode);
                bundle.putString("error_flow_name", errorType);
                if (ActivityUtils.isActivityActive(baseActivity)) {
                    ErrorFlowHelper.onErrorFlow(baseActivity, bundle, flowCallBack);
                    return true;
                }
            }
            return false;
    }

    @Override
    public boolean intercept(String errorCode, String errorMsg, IBizDataProvider iBizDataProvider) {
        return ErrorCodeHandlerDefaults.intercept(this, errorCode, errorMsg, iBizDataProvider);
    }

    @NonNull
    @Override
    public String getName() {
        return AUTH_CENTER_NAME;
    }
}
