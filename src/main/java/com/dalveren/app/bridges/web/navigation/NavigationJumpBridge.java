/*
 * Turns a web jump request into a native navigation to the fixed "/n/HOME_REDIRECT_ROUTE" route,
 * with the requested path passed as a "path" property in the route params. The Navigator is
 * fetched lazily through the NavigatorProvider registered in the service router. If the provider,
 * its getter or the navigator is missing, the request is dropped without an error. Nothing is sent
 * back to the web caller in any case.
 */
package com.dalveren.app.bridges.web.navigation;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.dalveren.app.commonbiz.baseui.activity.stack.ActivityStack;
import com.dalveren.app.infra.utils.inject.NavigatorProvider;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.web.sdk.bridge.module.navigation.JumpBridgeModule;
import com.dalveren.web.sdk.bridge.protocol.navigation.JumpRequest;

import kotlin.jvm.functions.Function0;

public final class NavigationJumpBridge extends JumpBridgeModule {


    @Override
    public void onBridgeCalled(Object obj) {
        JumpRequest bean = (JumpRequest) obj;
        if(bean == null){
            return;
        }
        // The requested path is not navigated to directly; it travels as a parameter of the
        // redirect route, e.g. a path "/a/b" becomes {"path":"/a/b"}.
        JsonObject pathParams = new JsonObject();
        pathParams.addProperty("path", bean.getPath());
        NavigatorProvider navigatorProvider = ServiceRouter.INSTANCE.get(NavigatorProvider.class);
        if(navigatorProvider != null) {
            Function0<Navigator> navigatorGetter = navigatorProvider.getNavigator();
            if(navigatorGetter != null) {
                Navigator navigator = navigatorGetter.invoke();
                if(navigator != null) {
                    Context context = getContext();
                    Activity activity;
                    if(context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    // Without an activity context, jump from the top of the activity stack
                    navigator.jump(activity == null ? ActivityStack.INSTANCE.getTopActivity() : activity, NavigationPath.of("/n/HOME_REDIRECT_ROUTE"), pathParams, new JumpOption(new JsonObject(), 0, false));
                }
            }
        }
    }

    public NavigationJumpBridge() {
        super(null);
    }
}
