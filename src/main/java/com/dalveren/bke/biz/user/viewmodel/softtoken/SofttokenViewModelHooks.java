/*
 * Supplies static default behaviours for the ISofttokenViewModel hooks. Each method takes the
 * model as its first argument and ignores it. The defaults are an empty login page name,
 * error-code handling turned on, no authSuccess interception, and no-op next-step and parameter
 * wrapping.
 */
package com.dalveren.bke.biz.user.viewmodel.softtoken;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.BioParam;
import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;

/**
 * Default implementations for {@link ISofttokenViewModel} hooks.
 */
public final class SofttokenViewModelHooks {

    public static String getDefaultLoginPageName(ISofttokenViewModel model) {
        return "";
    }

    public static boolean shouldHandleSofttokenErrorcode(ISofttokenViewModel model) {
        return true;
    }

    /**
     * If an implementation delegates here, returning false lets SofttokenViewModel.authSuccess
     * continue with its own branching.
     */
    public static boolean interceptAuthSuccess(ISofttokenViewModel model, Activity mContext, BaseInfoResp baseInfoResp, BaseModelData baseModelData) {
        return false;
    }

    public static void onAuthSuccessNextStep(ISofttokenViewModel model, Activity mContext, BaseInfoResp baseInfoResp, BaseModelData baseModelData) {
        // no-op by default
    }

    public static void wrapBioBindParam(ISofttokenViewModel model, BioParam bioParam) {
        // no-op by default
    }

    public static void wrapCommonParamBuilderDefault(ISofttokenViewModel model, CommonParamBuilder commonParamBuilder, BaseModelData baseModelData) {
        // no-op by default
    }
}
