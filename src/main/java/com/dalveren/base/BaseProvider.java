package com.dalveren.base;

import android.app.Application;

/**
 * A plugin of the app. The app's ProviderRegistry creates each one at start, calls init and then
 * hands on the lifecycle hooks below; what else a provider offers it declares by the provider
 * interfaces (react, web, route, sdk init, network, app).
 */
public abstract class BaseProvider {

    protected Application app;

    public void init(Application application) {
        this.app = application;
    }

    public Application getApp() {
        return app;
    }

    /** After the launch tasks have run. */
    public void onPostLaunchTask() {
    }

    /** When the app may build its heavy objects ahead of use. */
    public void onWarmUpHeavyObjects() {
    }

    public void onPerformHeavyInitializationTask() {
    }

    /** After the home page has drawn its first frame. */
    public void onHomePageRendered() {
    }
}
