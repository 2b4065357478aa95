/*
 * Answers the web page's "userInfo" bridge call with the current user's login state and identity,
 * read from the user manager service. When a forced or advised app update is pending, it returns
 * before building anything, so no response is sent at all.
 */
package com.dalveren.bke.biz.user.webview.userInfo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.web.sdk.bridge.internal.BankWebBridgeModule;

/**
 * The bridge takes no input (Void) and replies with a WebUserInfo, as declared to the base class
 * in the constructor.
 */
public class DBUserInfoModule extends BankWebBridgeModule<Void, WebUserInfo> {

    private static final String TAG = "DBUserInfoModule";
    private static final String COMMANDS_USER_INFO = "userInfo";

    public DBUserInfoModule(Context context) {
        super(context, Void.class, WebUserInfo.class);
    }

    @Override
    public void onBridgeCalled(Void in) {
        // The early return sends no response, so the page's call gets no reply while either update
        // flag is set.
        if (AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate()) {
            AdapterCore.getLogHandler().d(TAG, "return from onBridgeCalled -- for force update: " + AppProxy.getInstance().getForcedUpdate() + ", advice update: "+AppProxy.getInstance().getAdviceUpdate());
            return;
        }

        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        IUserInfo info = userManager.getUserInfo();
        WebUserInfo out = new WebUserInfo();

        // Name, first name and Shopee uid are copied only for a logged-in user; otherwise they
        // keep the defaults of a new WebUserInfo.
        if(userManager.isLogin()) {
            out.name = info.getUserName();
            out.firstName = info.getFirstName();
            out.shopeeUid = info.getShopeeUid();
        }
        out.isLogin = userManager.isLogin();
        // The login flag and user id are filled whether or not the user is logged in.
        out.uid = userManager.getUserId();

        sendResponse(out);

    }

    @NonNull
    @Override
    public String getModuleName() {
        return COMMANDS_USER_INFO;
    }
}
