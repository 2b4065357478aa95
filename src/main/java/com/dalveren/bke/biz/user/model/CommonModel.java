/*
 * Wraps two user-service requests so that their results reach a ResultCallBack instead of the
 * network observer. Each method subscribes an anonymous BaseRespV2Observer whose hooks forward to
 * the callback: intercept asks the callback first, the error hooks map to onFail and
 * onSpecialFail, and success delivers a result. getPinRetryLimit is static and copies the
 * response's two limits into a PinRetryLimitInfo, while req posts to any given URI and passes the
 * BaseInfoResp through unchanged.
 */
package com.dalveren.bke.biz.user.model;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.req.CommonReqParam;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.GetPinRetryLimitResp;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;

public class CommonModel extends BaseModel {

    /**
     * Every hook calls the callback without a null check, so callers must pass a non-null one.
     * Unlike req, no IBizDataProvider is given to the observer here.
     */
    public static void getPinRetryLimit(String pin, String phoneCode, final ResultCallBack<PinRetryLimitInfo> callBack) {
        CommonUserBiz.getPinRetryLimit(pin, phoneCode).subscribe(new BaseRespV2Observer<GetPinRetryLimitResp>() {

            @Override
            public boolean intercept(String status, String message, IBizDataProvider iBizDataProvider) {
                // The callback gets the first say. Only when it returns true does the base class's
                // intercept decide; a false is returned without calling the base.
                if (callBack.intercept(status, message)) {
                    return super.intercept(status, message, iBizDataProvider);
                } else {
                    return false;
                }
            }

            @Override
            public void onError(String status, String message) {
                callBack.onFail(status, message);
            }

            @Override
            public void onSpecialError(String status, String message) {
                callBack.onSpecialFail(status, message);
            }

            @Override
            public void onSuccess(GetPinRetryLimitResp getPinRetryLimitResp) {
                // Only the remaining and total verify limits are copied. For example, a response
                // with 2 remaining of 5 total yields an info object holding 2 and 5.
                PinRetryLimitInfo pinRetryLimitInfo = new PinRetryLimitInfo();
                pinRetryLimitInfo.setRemainVerifyLimit(getPinRetryLimitResp.getRemainVerifyLimit());
                pinRetryLimitInfo.setTotalVerifyLimit(getPinRetryLimitResp.getTotalVerifyLimit());
                callBack.onSuccess(pinRetryLimitInfo);
            }
        });
    }


    public void req(String uri, CommonReqParam reqParam, final ResultCallBack<BaseInfoResp> callBack, IBizDataProvider bizDataProvider) {
        // post may yield null, in which case nothing is subscribed and no callback hook runs.
        SuperSingle<BaseInfoResp> req = ApiGenerator.post(uri, reqParam);
        if (req != null) {
            req.subscribe(new BaseRespV2Observer<BaseInfoResp>(bizDataProvider) {

                @Override
                public boolean intercept(String status, String message, IBizDataProvider iBizDataProvider) {
                    // A null callback is allowed throughout this observer: intercept falls back to
                    // the base behaviour and the other hooks do nothing.
                    if (null == callBack) {
                        return super.intercept(status, message, iBizDataProvider);
                    }
                    if (callBack.intercept(status, message)) {
                        return super.intercept(status, message, iBizDataProvider);
                    } else {
                        return false;
                    }
                }

                @Override
                public void onError(String status, String message) {
                    if (null != callBack) {
                        callBack.onFail(status, message);
                    }

                }

                @Override
                public void onSpecialError(String status, String message) {
                    if (null != callBack) {
                        callBack.onSpecialFail(status, message);
                    }

                }

                @Override
                public void onSuccess(BaseInfoResp loginPinResp) {
                    if (null != callBack) {
                        callBack.onSuccess(loginPinResp);
                    }
                }
            });
        }
    }

}
