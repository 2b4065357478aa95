/*
 * Handles the "navigate" web bridge call by turning the request URL into a native route push from
 * the hosting Activity. onBridgeCalled drops requests that have no URL or no Activity context,
 * then branches on the URL prefix. The web-page prefix unwraps the embedded page address and
 * optional data into a bundle for the fixed "/app/web" route. URLs starting with rn/ or n/ are
 * pushed as they are, with the parameters RouteInfo parses from them.
 */
package com.dalveren.bke.biz.sdk.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.sdk.util.RouterPathUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.bke.lib.compactmodule.webview.navigate.DBNavigateRequest;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.navigator.NavigationResponseData;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;

public class NavigateModuleImpl extends WebBridgeModule<DBNavigateRequest, WebDataResponse<NavigationResponseData>> {
    private static final String TAG = "NavigateModuleImpl";
    /**
     * Everything after the trailing "?url=" is treated as the page address, so the incoming URL
     * must begin with this exact string.
     */
    private static final String ROUTER_WEB_PATH = RouterPathUtil.getNativeSeabankPath("/app/web") + "?url=";
    // RN页面的navigate前缀
    private static final String ROUTER_RN_FLG = "rn/";
    private static final String ROUTER_NATIVE_FLG = "n/";

    public NavigateModuleImpl(Context context) {
        // The raw Class cast is needed because a class literal cannot carry the generic argument
        // NavigationResponseData.
        super(context, DBNavigateRequest.class, (Class) WebDataResponse.class);
    }

    @Override
    public void onBridgeCalled(DBNavigateRequest navigateRequest) {
        if (navigateRequest == null || navigateRequest.getUrl() == null) {
            SLog.d(TAG, "onBridgeCalled: navigateRequest/url is null");
            return;
        }
        String url = navigateRequest.getUrl();
        SLog.d(TAG, "navigate call onBridgeCalled - url: %s", url);
        RouteInfo routeInfo = new RouteInfo(url);
        Activity activity = null;
        // Routing needs an Activity to push from, so any other Context ends the call after a
        // warning.
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity == null) {
            SLog.w(TAG, "mContext is not Activity");
            return;
        }


        if (url.startsWith(ROUTER_WEB_PATH)) {
            Bundle bundle = new Bundle();
            // For a URL made of this prefix followed by P, the bundle's "url" is P. The "url" and
            // "data" keys match the ones SeabankWebViewModel.setBundleData reads.
            String oldUrl = url.substring(ROUTER_WEB_PATH.length());
            bundle.putString("url", oldUrl);
            if (navigateRequest.getData() != null) {
                AdapterCore.getLogHandler().d(TAG, "data: " + navigateRequest.getData());
                bundle.putString("data", navigateRequest.getData());
            }
            AdapterCore.getRouterAdapterHandler()
                    .push(activity, "/app/web", bundle);
        } else if (url.startsWith(ROUTER_RN_FLG) || url.startsWith(ROUTER_NATIVE_FLG)) {

            // A null params object is sent as "{}", so the bundle helper always gets JSON text.
            // URLs that match neither prefix are ignored without logging.
            JsonObject jsonObject = routeInfo.params;
            AdapterCore.getRouterAdapterHandler()
                    .push(activity, url,
                            RouterUtils.getBundleFromJsonObject(
                                    (jsonObject == null ? "{}" : jsonObject.toString())));
        }
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "navigate";
    }
}
