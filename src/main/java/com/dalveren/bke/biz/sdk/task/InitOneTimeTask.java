/*
 * Fetches the one-time tag for the current user and caches the response in OneTimeHelper. It needs
 * a registered user manager with user info, and at least one of phone number or user id. Otherwise
 * it logs an error and makes no request.
 */
package com.dalveren.bke.biz.sdk.task;

import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;

/**
 * run方法注意在IUserManager设置好后再被执行
 */
public class InitOneTimeTask {

    private static final String TAG = InitOneTimeTask.class.getSimpleName();
    public static final String NAME = "InitOneTimeTask";

    public void run() {
        SLog.d(TAG, "InitOneTimeTask");
        IUserManager bkeUser = SPIManager.get().getService(IUserManager.class);
        // The request goes ahead when either the phone number or the user id is present. It stops
        // only when both are empty.
        if (bkeUser == null || bkeUser.getUserInfo() == null ||
                (TextUtils.isEmpty(bkeUser.getPhoneNo()) && TextUtils.isEmpty(bkeUser.getUserId()))) {
            SLog.e(TAG, "UserManager cannot get user info in initOneTimeTask!");
            return;
        }
        // Both values are passed even when one is empty. Errors are only logged, so the cache
        // keeps its previous value.
        UserBiz.getOneTimeTag(bkeUser.getPhoneNo(), bkeUser.getUserId()).subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                SLog.e(TAG, "getOneTimeTag onError:" + errorCode + "   msg:" + errorMessage);
            }

            @Override
            public void onSuccess(BaseInfoResp resp) {
                SLog.d(TAG, "getOneTimeTag onSuccess");
                // A null success body is ignored and does not clear the cache.
                if (resp != null) {
                    OneTimeHelper.get().setOneTimeRespCache(resp);
                }
            }
        });
    }
}
