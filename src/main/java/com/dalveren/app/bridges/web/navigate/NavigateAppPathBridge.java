/*
 * Routes a web page's app-path request to native navigation. It first marks the hosting
 * H5WebContainer as a transparent popup when the request asks for it. It then tries the
 * CommonNavigator from the service router and stops if that navigator is loaded and reports the
 * path handled. Otherwise it falls back to the AppPathNavigator held by AppPathHelperProvider, and
 * when popSelf is set it finishes the current activity without a transition animation. A missing
 * fallback navigator is treated as a setup error.
 */
package com.dalveren.app.bridges.web.navigate;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.dalveren.app.bridges.common.navigate.CommonNavigator;
import com.dalveren.app.commonbiz.baseutils.base.utils.apppath.AppPathHelperProvider;
import com.dalveren.app.commonbiz.baseutils.base.utils.apppath.AppPathNavigator;
import com.dalveren.app.container.web.H5WebContainer;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.web.sdk.bridge.module.navigation.NavigateAppPathBridgeModule;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateAppPathRequest;

public final class NavigateAppPathBridge extends NavigateAppPathBridgeModule {
    @Override
    public void onBridgeCalled(Object obj) {
       NavigateAppPathRequest navigateAppPathRequest = (NavigateAppPathRequest) obj;
        if(navigateAppPathRequest == null){
            return;
        }
        // The popup flag is set before any navigation, and only when the bridge's context is
        // itself an H5WebContainer; other contexts skip it.
        if(navigateAppPathRequest.isTransparentPopup()) {
            H5WebContainer h5WebContainer;
            Context context = getContext();
            if(context instanceof H5WebContainer) {
                h5WebContainer = (H5WebContainer) context;
            } else {
                h5WebContainer = null;
            }
            {
                if(h5WebContainer != null) {
                    h5WebContainer.setTransparentPopup(true);
                }
            }
        }

        // Let the common navigator handle the path first, if it is available
        boolean isLoaded;
        CommonNavigator commonNavigator = ServiceRouter.INSTANCE.get(CommonNavigator.class);
        if(commonNavigator != null) {
            isLoaded = commonNavigator.isLoaded();
        } else {
            isLoaded = false;
        }
        if(isLoaded) {
            Context context = getContext();
            String path = navigateAppPathRequest.getPath();
            JsonObject params = navigateAppPathRequest.getParams();
            // Null params are replaced by an empty JsonObject for this navigator only; the
            // fallback below receives the raw, possibly null, params.
            if (commonNavigator.navigate(context, path, params != null ? params : new JsonObject(), navigateAppPathRequest.isPopSelf())) {
                // A true result means the path was handled, so the fallback is skipped. False
                // falls through to the fallback even though CommonNavigator was loaded.
                return;
            }
        }
        AppPathNavigator helper = AppPathHelperProvider.provider;
        if(helper != null) {
            helper.get().navigate(getContext(), navigateAppPathRequest.getPath(), navigateAppPathRequest.getParams(), navigateAppPathRequest.isPopSelf());
            // Finishing happens only on this fallback path, after navigate returns;
            // overridePendingTransition(0, 0) removes the exit animation before finish.
            if(navigateAppPathRequest.isPopSelf()) {
                Activity activity;
                Context context = getContext();
                if(context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                {
                    if(activity != null) {
                        activity.overridePendingTransition(0, 0);
                        activity.finish();
                    }
                }
            }
        } else {
            // Reached only when CommonNavigator did not handle the path and no provider was
            // installed; the exception propagates to whatever invoked the bridge.
            throw new IllegalStateException("Please call AppPathHelperProvider.init() first!");
        }
    }

    public NavigateAppPathBridge() {
        super(null);
    }
}
