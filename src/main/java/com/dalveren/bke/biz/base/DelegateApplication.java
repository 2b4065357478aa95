/*
 * Application base that swaps in a ProxyResource for its resources and sets the default app
 * language at startup.
 */
package com.dalveren.bke.biz.base;

import android.app.Application;
import android.content.res.Resources;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyResource;
import com.dalveren.bke.lib.hotupdate.res.strategy.IUnHookPTextStrategy;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;

public class DelegateApplication extends Application {

    public static final String DEFAULT_LANGUAGE_ID = "in";

    private ProxyResource proxyResource;

    @Override
    public Resources getResources() {
        // Null until onCreate builds the proxy. The proxy's constructor arguments are read through
        // this method, so the fallback to super also serves that construction.
        if (proxyResource == null) {
            return super.getResources();
        }
        return proxyResource;
    }

    @Override
    public void onCreate() {
        // Built before super.onCreate so that resources fetched from then on come from the proxy.
        proxyResource = new ProxyResource(getAssets(), getResources().getDisplayMetrics(), getResources().getConfiguration(), getResources());
        proxyResource.setUnHookPTextStrategy(new IUnHookPTextStrategy() {
            @Override
            public boolean adaptText() {
                return true;
            }
        });
        super.onCreate();
        LanguageHelper.setDefaultLanguage(defaultLanguage());
        AdapterCore.getAppEnvHandler().changeLanguage(this);
    }

    public String defaultLanguage() {
        return DEFAULT_LANGUAGE_ID;
    }
}
