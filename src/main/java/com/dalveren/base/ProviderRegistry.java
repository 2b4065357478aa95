package com.dalveren.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.dalveren.app.biz.shopeecommonbiz.apprl.ActivityTrimInterceptor;
import com.dalveren.app.biz.shopeecommonbiz.apprl.FoodLinkInterceptor;
import com.dalveren.app.biz.shopeecommonbiz.apprl.rewrite.RewriteRuleInterceptor;
import com.dalveren.app.biz.shopeecommonbiz.commonbiz.shopeecommonbiz.definitions.CommonBizActivities;
import com.dalveren.app.infra.utils.inject.NavigatorProvider;
import com.dalveren.app.infra.utils.ui.base.ActivityTracker;
import com.dalveren.base.app.AppLifecycleListener;
import com.dalveren.base.app.AppStateListener;
import com.dalveren.base.route.ApprlRouteProvider;
import com.dalveren.base.shopeesdk.ShopeeSdkInitListener;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.routing.ApprlRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's list of plugin providers. The start calls ProviderRegistry.init(application) once: it
 * creates each provider named in PROVIDERS (those in the build), calls its init, fills the
 * navigator's route table from the app's routes (APP_ROUTES) and each ApprlRouteProvider, and
 * registers the Navigator in the ServiceRouter. It tells the providers when the app comes to the
 * foreground or goes to the background; the start hands on the other hooks through the notify*
 * methods. The React host and the web bridges ask getProviders(type).
 */
public final class ProviderRegistry {
    private static final String TAG = "ProviderRegistry";

    /** The providers of the app, by class. */
    static final String[] PROVIDERS = {
            "com.dalveren.bke.biz.sdk.plugin.SeabankFeatureProvider",
            "com.dalveren.live.livewrapper.provider.LiveWrapperProvider",
            "com.dalveren.shopeepaysdk.plugin.ShopeePaySdkProvider",
            "com.dalveren.sz.sellersupport.SellerSupportFeatureProvider",
    };

    /** The app's own routes, by class. */
    static final String[] APP_ROUTES = {
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.AboutPageRoute",
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.DeviceInfoRoute",
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.MapRoute",
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.PhotoProxyRoute",
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.SystemSettingsRoute",
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.WebPageRoute",
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.OpenYoutubePlayerRoute",
            "com.dalveren.app.biz.shopeecommonbiz.apprl.routes.GooglePlayAuthenticationRoute",
            "com.dalveren.app.biz.noti.impl.notification.ActionBoxRoute",
            "com.dalveren.app.biz.noti.impl.notification.ActivityRoute",
            "com.dalveren.app.biz.noti.impl.notification.EmailNotificationRoute",
            "com.dalveren.app.biz.noti.impl.notification.MeRoute",
            "com.dalveren.app.biz.noti.impl.notification.NotiForbiddenZoneRoute",
            "com.dalveren.app.biz.noti.impl.notification.NotificationBatchRoute",
            "com.dalveren.app.biz.noti.impl.notification.NotificationHijackRoute",
            "com.dalveren.app.biz.noti.impl.notification.NotificationSoundsRoute",
            "com.dalveren.app.biz.noti.impl.notification.PostsRoute",
            "com.dalveren.app.biz.noti.impl.notification.HomeRedirectRoute",
            "com.dalveren.feeds.feedlibrary.activity.StoryUserFlowRoute",
            "com.dalveren.live.livestreaming.ui.anchor.LiveStreamingAnchorRoute",
            "com.dalveren.leego.page.DREPageRoute",
            "com.dalveren.app.ui.auth2.login.LoginRoute",
            "com.dalveren.sz.mediasdk.ui.activity.MediaPickRoute",
            // last: the "rn/..." pages that no route before it takes
            "com.dalveren.app.react.ReactPageRoute",
    };

    private static volatile ProviderRegistry instance;

    private final Application application;
    private final List<BaseProvider> providers = new CopyOnWriteArrayList<>();
    private final Navigator navigator = new Navigator();

    private ProviderRegistry(Application application) {
        this.application = application;
    }

    /** Creates the registry and its providers once per application; later calls give the same registry. */
    public static synchronized ProviderRegistry init(Application application) {
        if (instance == null || instance.application != application) {
            ProviderRegistry registry = new ProviderRegistry(application);
            instance = registry;
            ServiceRouter.INSTANCE.registerInstance(Navigator.class, registry.navigator);
            ServiceRouter.INSTANCE.registerInstance(NavigatorProvider.class, () -> () -> registry.navigator);
            application.registerActivityLifecycleCallbacks(registry.new ForegroundTracker());
            registry.navigator.trackActivities(application);
            ActivityTracker pages = new ActivityTracker();
            application.registerActivityLifecycleCallbacks(pages);
            registry.navigator.addInterceptor(new ActivityTrimInterceptor(pages));
            registry.navigator.addInterceptor(new FoodLinkInterceptor());
            registry.navigator.addInterceptor(new RewriteRuleInterceptor());
            ServiceRouter.INSTANCE.registerInstance(CommonBizActivities.class, CommonBizActivities.App.INSTANCE);
            for (String name : PROVIDERS) {
                Class<? extends BaseProvider> type = load(name, BaseProvider.class);
                if (type != null) {
                    registry.register(type);
                }
            }
            for (String name : APP_ROUTES) {
                Class<? extends ApprlRoute> type = load(name, ApprlRoute.class);
                if (type != null) {
                    try {
                        registry.navigator.addRoute(type.newInstance());
                    } catch (Exception e) {
                        Log.w(TAG, "route " + name + " not created", e);
                    }
                }
            }
        }
        return instance;
    }

    /** The registry that init made, or null before init. */
    public static ProviderRegistry get() {
        return instance;
    }

    /** Creates a provider of this class, runs its init and adds its routes. */
    public <T extends BaseProvider> T register(Class<T> type) {
        T provider;
        try {
            provider = type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("provider " + type.getName() + " cannot be created", e);
        }
        providers.add(provider);
        try {
            provider.init(application);
        } catch (Throwable t) {
            // a provider whose own setup fails still offers its packages and routes
            Log.w(TAG, "init of " + type.getName() + " failed", t);
        }
        if (provider instanceof ApprlRouteProvider) {
            try {
                navigator.addRoutes(((ApprlRouteProvider) provider).provideApprlRoutes());
            } catch (Throwable t) {
                Log.w(TAG, "routes of " + type.getName() + " failed", t);
            }
        }
        return provider;
    }

    public Application getApplication() {
        return application;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public List<BaseProvider> getProviders() {
        return Collections.unmodifiableList(providers);
    }

    /** The providers that implement this interface (ReactPackageProvider, WebBridgeProvider ...). */
    public <T> List<T> getProviders(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (BaseProvider provider : providers) {
            if (type.isInstance(provider)) {
                result.add(type.cast(provider));
            }
        }
        return result;
    }

    public void notifySdkInit() {
        for (ShopeeSdkInitListener listener : getProviders(ShopeeSdkInitListener.class)) {
            listener.onShopeeSdkInit();
        }
    }

    public void notifyPostLaunchTask() {
        for (BaseProvider provider : providers) {
            provider.onPostLaunchTask();
        }
    }

    public void notifyWarmUpHeavyObjects() {
        for (BaseProvider provider : providers) {
            provider.onWarmUpHeavyObjects();
        }
    }

    public void notifyHomePageRendered() {
        for (BaseProvider provider : providers) {
            provider.onHomePageRendered();
        }
    }

    private void notifyAppInForeground(boolean foreground) {
        for (BaseProvider provider : providers) {
            if (provider instanceof AppStateListener) {
                if (foreground) {
                    ((AppStateListener) provider).onAppInForeground();
                } else {
                    ((AppStateListener) provider).onAppInBackground();
                }
            }
            if (provider instanceof AppLifecycleListener) {
                if (foreground) {
                    ((AppLifecycleListener) provider).onAppInForeground();
                } else {
                    ((AppLifecycleListener) provider).onAppInBackground();
                }
            }
        }
    }

    /** Tells the providers when the first activity starts and the last one stops. */
    private final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                notifyAppInForeground(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) {
                notifyAppInForeground(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static <T> Class<? extends T> load(String name, Class<T> base) {
        try {
            return Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException | ClassCastException e) {
            Log.i(TAG, name + " is not in the build");
            return null;
        }
    }
}
