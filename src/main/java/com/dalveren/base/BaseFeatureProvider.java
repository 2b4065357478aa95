package com.dalveren.base;

import android.app.Application;
import android.content.Context;

import com.dalveren.core.context.BaseContext;

/**
 * A provider of a feature module: it gets its own plugin context, keyed by the provider's class.
 */
public abstract class BaseFeatureProvider extends BaseProvider {

    private Context context;
    private BaseContext pluginContext;

    @Override
    public void init(Application application) {
        init(application, application.getApplicationContext());
    }

    public void init(Application application, Context context) {
        // set directly: super.init(app) would come back here through a subclass's init(app)
        this.app = application;
        this.context = context;
        this.pluginContext = new BaseContext(getClass().getName());
    }

    public Context getContext() {
        return context;
    }

    public BaseContext getPluginContext() {
        return pluginContext;
    }
}
