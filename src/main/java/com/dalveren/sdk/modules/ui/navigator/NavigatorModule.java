package com.dalveren.sdk.modules.ui.navigator;

import android.app.Activity;

import com.dalveren.app.ui.webview.WebPageActivity_;
import com.dalveren.base.ProviderRegistry;
import com.google.gson.JsonObject;

/**
 * The SDK's navigator: a web page path opens the app's web page screen, any other path is pushed
 * through the app's navigator (its route table). Returns whether a page was opened.
 */
public class NavigatorModule {

    public boolean push(Activity activity, NavigationPath path, JsonObject params) {
        return navigate(activity, path, params);
    }

    public boolean navigate(Activity activity, NavigationPath path, JsonObject params) {
        if (path.isWebPage()) {
            WebPageActivity_.intent(activity).url(path.getUrl()).start();
            return true;
        }
        ProviderRegistry registry = ProviderRegistry.get();
        return registry != null && registry.getNavigator().push(activity, path.toNavigatorPath(), params);
    }
}
