package com.dalveren.sdk;

import android.app.Activity;
import android.content.Context;

import com.dalveren.app.react.ReactManager;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.Navigator;
import com.dalveren.sdk.modules.app.network.HttpClientParams;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.facebook.react.ReactInstanceManager;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the app host gives the SDK's plug-ins (the bank SDK): its router (navigatorModule, which
 * pushes through the app's Navigator and route table), its React host (reactModule and
 * reactInstanceManagerProvider, both the ReactInstanceManager of ReactManager) and its HTTP client
 * (networkModule).
 */
public final class SdkHostModules {
    private static final SdkHostModules INSTANCE = new SdkHostModules();

    public final NavigatorModule navigatorModule = new NavigatorModule();
    public final ReactModule reactModule = new ReactModule();
    public final ReactInstanceManagerProvider reactInstanceManagerProvider = new ReactInstanceManagerProvider();
    public final NetworkModule networkModule = new NetworkModule();

    private SdkHostModules() {
    }

    public static SdkHostModules getInstance() {
        return INSTANCE;
    }

    /** Pushes through the app's Navigator; false when it is not set up or no route matches. */
    public static final class NavigatorModule {
        public boolean push(Activity activity, NavigationPath path) {
            return push(activity, path, null);
        }

        public boolean push(Activity activity, NavigationPath path, JsonObject params) {
            Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
            return navigator != null && navigator.push(activity, path.toNavigatorPath(), params);
        }

        public boolean navigate(Context context, NavigationPath path, JsonObject params) {
            return context instanceof Activity && push((Activity) context, path, params);
        }
    }

    /** The app's React instance manager. */
    public static final class ReactModule {
        public ReactInstanceManager getReactInstanceManager() {
            return ReactManager.getInstance().getHost().reactInstanceManager();
        }
    }

    /** The app's React instance manager, for both of the bank SDK's React bindings. */
    public static final class ReactInstanceManagerProvider {
        public ReactInstanceManager getReactInstanceManager() {
            return ReactManager.getInstance().getHost().reactInstanceManager();
        }

        public ReactInstanceManager getReactInstanceManagerV2() {
            return getReactInstanceManager();
        }
    }

    /**
     * The app's shared HTTP client and Retrofit; the client uses the plugin providers' key and
     * trust managers for their hosts (ProviderTls); the Retrofit's base is the system property
     * app.server.url, else the app's server.
     */
    public static final class NetworkModule implements com.dalveren.app.network.api.NetworkApi {
        private volatile OkHttpClient client;
        private volatile Retrofit retrofit;

        public synchronized OkHttpClient getOkHttpClient() {
            if (client == null) {
                client = ProviderTls.apply(new OkHttpClient.Builder()).build();
            }
            return client;
        }

        /** A client that shares the app's, with the timeouts that the params set. */
        public OkHttpClient createOkHttpClient(HttpClientParams params) {
            OkHttpClient.Builder builder = getOkHttpClient().newBuilder();
            if (params.getConnectTimeoutMillis() != null) {
                builder.connectTimeout(params.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS);
            }
            if (params.getReadTimeoutMillis() != null) {
                builder.readTimeout(params.getReadTimeoutMillis(), TimeUnit.MILLISECONDS);
            }
            if (params.getWriteTimeoutMillis() != null) {
                builder.writeTimeout(params.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS);
            }
            return builder.build();
        }

        public synchronized Retrofit getRetrofit() {
            if (retrofit == null) {
                String base = System.getProperty("app.server.url", "https://shop.example");
                retrofit = new Retrofit.Builder()
                        .baseUrl(base.endsWith("/") ? base : base + "/")
                        .client(getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
            return retrofit;
        }
    }
}
