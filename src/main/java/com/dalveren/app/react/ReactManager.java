package com.dalveren.app.react;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.base.react.ReactPackageProvider;
import com.dalveren.base.react.ReactPackageProviderV2;
import com.dalveren.base.react.ReactViewManagerProvider;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.jscexecutor.JSCExecutorFactory;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's React host. The start calls ReactManager.init(application) after
 * ProviderRegistry.init; the ReactInstanceManager is built on first use
 * (getHost().reactInstanceManager()), with React Native's core package, the app's packages
 * (APP_PACKAGES, those in the build) and the packages and view managers of every provider. The
 * JS engine starts only when a React screen asks the manager for its context.
 */
public final class ReactManager {
    private static final String TAG = "ReactManager";

    /** The app's own React packages, by class (a part adds its package's name here). */
    static final String[] APP_PACKAGES = {
            "com.dalveren.react.sdk.ReactSdkPackage",
            "com.dalveren.app.react.modules.AppReactPackage",
            "com.dalveren.feeds.feedlibrary.story.userflow.rn.FeedsReactPackage",
            "com.dalveren.sz.rn.SZReactPackage",
    };

    private static volatile ReactManager instance;

    private final Application application;
    private final Host host;
    private volatile boolean initialized;
    private String bundleVersion = "";

    private ReactManager(Application application) {
        this.application = application;
        this.host = new Host(application);
    }

    public static synchronized ReactManager init(Application application) {
        if (instance == null || instance.application != application) {
            instance = new ReactManager(application);
        }
        return instance;
    }

    /** The manager that init made; throws before init. */
    public static ReactManager getInstance() {
        ReactManager manager = instance;
        if (manager == null) {
            throw new IllegalStateException("ReactManager.init(application) has not run");
        }
        return manager;
    }

    public Host getHost() {
        return host;
    }

    /** The instance manager is built on first use, not at start. */
    public boolean isLazyInit() {
        return true;
    }

    /** True once the instance manager has been built. */
    public boolean isInitialized() {
        return initialized;
    }

    /** The version of the JS bundle that was loaded, "" before one is. */
    public String getBundleVersion() {
        return bundleVersion;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion == null ? "" : bundleVersion;
    }

    /** Every package the instance manager gets, in order: core, the app's, the providers'. */
    public List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        for (String name : APP_PACKAGES) {
            try {
                packages.add(Class.forName(name).asSubclass(ReactPackage.class).newInstance());
            } catch (ClassNotFoundException e) {
                Log.i(TAG, name + " is not in the build");
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "package " + name + " not created", e);
            }
        }
        ProviderRegistry registry = ProviderRegistry.get();
        if (registry != null) {
            for (ReactPackageProvider provider : registry.getProviders(ReactPackageProvider.class)) {
                packages.addAll(provider.provideReactPackages());
            }
            for (ReactPackageProviderV2 provider : registry.getProviders(ReactPackageProviderV2.class)) {
                // both bindings are the one React Native here, and a provider's V2 packages name
                // the same JS modules as its first ones: those of a provider with both are left out
                if (!(provider instanceof ReactPackageProvider)) {
                    packages.addAll(provider.provideReactPackagesV2());
                }
            }
            for (ReactViewManagerProvider provider : registry.getProviders(ReactViewManagerProvider.class)) {
                packages.add(new ViewManagerPackage(provider));
            }
        }
        return packages;
    }

    /** The React Native host of the app. */
    public final class Host extends ReactNativeHost {
        Host(Application application) {
            super(application);
        }

        public ReactInstanceManager reactInstanceManager() {
            ReactInstanceManager manager = getReactInstanceManager();
            initialized = true;
            return manager;
        }

        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return ReactManager.this.getPackages();
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        protected String getBundleAssetName() {
            return "index.android.bundle";
        }

        @Override
        protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
            return new JSCExecutorFactory(application.getPackageName(), Build.MODEL);
        }
    }

    /** The view managers of a ReactViewManagerProvider as a package. */
    static final class ViewManagerPackage implements ReactPackage {
        final ReactViewManagerProvider provider;

        ViewManagerPackage(ReactViewManagerProvider provider) {
            this.provider = provider;
        }

        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            return Collections.emptyList();
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return (List) provider.provideReactViewManagers(reactContext);
        }
    }
}
