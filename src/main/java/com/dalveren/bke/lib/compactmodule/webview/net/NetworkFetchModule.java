/*
 * Bridge module that answers the networkFetch command from a web page. The bridge hands it
 * FetchOptions, and it runs the request through CompactNetUtils.fetch. The callback then either
 * resolves the page's promise with the ReturnData or reacts to a login-required signal. The
 * promise is captured when the call starts, so each reply goes to the promise that was current for
 * that call.
 */
package com.dalveren.bke.lib.compactmodule.webview.net;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.router.utils.SdkVersionUtils;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.compactmodule.webview.Commands;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

public class NetworkFetchModule extends WebBridgeModule<FetchOptions, ReturnData> {

    private static final String TAG = "NetworkFetchModule";

    public NetworkFetchModule(Context context) {
        // The two classes passed here must match the generic parameters FetchOptions and
        // ReturnData.
        super(context, FetchOptions.class, ReturnData.class);
    }

    @Override
    public void onBridgeCalled(FetchOptions options) {
        final WebPromise promise = getWebPromise();
        SLog.d(TAG, "networkFetch call onBridgeCalled");
        // With no promise there is nothing to answer, so the request is not sent.
        if(promise == null){
            SLog.e(TAG, "onBridgeCalled promise is null");
            return;
        }

        CompactNetUtils.fetch(options, new CompactNetUtils.FetchCallback<ReturnData>() {

            @Override
            public void openLoginActivity() {
                // On newer RN versions, a session-timeout event is sent only when a user is logged
                // in. On older ones the login page is pushed directly, and the cast requires the
                // module's context to be an Activity.
                if (SdkVersionUtils.isNewRnVersion()) {
                    IUserManager manager = SPIManager.get().getService(IUserManager.class);
                    if (manager.isLogin()) {
                        SendSendReactEventImpl.getInstance().sendSessionTimeoutToRN();
                    } else {
                        AdapterCore.getLogHandler().d(TAG, "openLoginActivity, user is not login, no need to send session timeout event");
                    }

                } else {
                    AdapterCore.getRouterAdapterHandler().push((Activity) getContext(), "/user/login");
                }
            }

            @Override
            public void fetchResult(ReturnData returnData) {
                // The result is dropped once the view is gone, so a page that closed before the
                // request finished gets no reply.
                if (getView() != null && promise != null) {
                    SLog.d(TAG, "good~ call fetchResult:" + returnData);
                    promise.resolve(returnData);
                }
            }
        });
    }

    @NonNull
    @Override
    public String getModuleName() {
        return Commands.NET_FETCH;
    }

}
