package com.dalveren.app.application;

import android.app.Application;
import android.content.Intent;

import com.dalveren.addon.statusbar.StatusBarBridge;
import com.dalveren.addon.userinfo.impl.UserStoreInfoProvider;
import com.dalveren.app.activity.stack.ActivityStackMonitor;
import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.react.ReactManager;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.leego.adapter.packagermanager.DREAssetDownloader;
import com.dalveren.leego.packagemanager.DREAssetManager;
import com.dalveren.leego.renderv3.vaf.virtualview.DRERenderSDK;
import com.garena.android.appkit.tools.ResourceHelper;
import com.tencent.mmkv.MMKV;

/**
 * The app's Application, named in the manifest. It builds the app-wide component once and hands out
 * the logged-in user's component; restartApp relaunches the launcher activity in a new task.
 */
public class ShopeeApplication extends Application {

    public static ShopeeApplication instance;

    /** The app-wide component; getAppComponent() returns the same object. */
    public AppComponent component;

    private UserComponent userComponent;

    private MaintenanceComponent maintenanceComponent;

    private boolean delayedInitDone;

    public static ShopeeApplication get() {
        return instance;
    }

    public static ShopeeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the remote config, before the parts read it
        com.dalveren.app.remoteconfig.util.RemoteConfigUtil.download(this);
        ResourceHelper.init(this);
        MMKV.initialize(this);
        // the APM SDK's modules (non-fatal, DRE error, FPS)
        com.dalveren.luban.LuBanSDK.init(this);
        com.dalveren.app.container.AppContainerServices.register();
        ProviderRegistry.init(this).notifySdkInit();
        ReactManager.init(this);
        // the friends SDK that the friends pages' React module calls
        com.dalveren.friends.FriendsModule.init(this);
        // the QR code extractor that GAQRCodeExtractor and DREQRExtractor hand requests to
        com.dalveren.core.servicerouter.ServiceRouter.getInstance().register(com.dalveren.react.sdk.bridge.modules.app.qrcode.IQRCodeModuleProvider.class,
                () -> new com.dalveren.react.sdk.bridge.modules.app.qrcode.ImageQRCodeExtractor(this));
        StatusBarBridge.register(this);
        ShopeeTracker.init(this, new ShopeeTracker.TrackingMeta(getResources().getInteger(com.dalveren.ph.R.integer.tracker_app_id)));
        // the DRE engine's bundles and its render SDK
        com.dalveren.leego.DynamicRenderingEngineSDK.setAppContext(this);
        DREAssetManager.INSTANCE.setDREAssetDownloader(new DREAssetDownloader());
        DREAssetManager.INSTANCE.setDREAssetDataProvider(new com.dalveren.app.dre.DREAssetListProvider());
        DREAssetManager.INSTANCE.startUp(this);
        DRERenderSDK.INSTANCE.init(this);
        component = new AppComponent(this);
        userComponent = new UserComponent(this, component);
        UserStoreInfoProvider.install(userComponent.userStore());
        maintenanceComponent = new MaintenanceComponent(this);
        registerActivityLifecycleCallbacks(component.activityTracker());
        registerActivityLifecycleCallbacks(com.dalveren.app.apm.ApmHelper.getPageMonitor());
        registerActivityLifecycleCallbacks(ActivityStackMonitor.INSTANCE);
        // the process's foreground state, from the process lifecycle
        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(com.dalveren.app.ui.base.AppProcessLifecycleObserver.INSTANCE);
        com.dalveren.app.ui.base.AppProcessLifecycleObserver.isRegistered = true;
    }

    public AppComponent getAppComponent() {
        return component;
    }

    public UserComponent getUserComponent() {
        return userComponent;
    }

    public MaintenanceComponent getMaintenanceComponent() {
        return maintenanceComponent;
    }

    /** The init that a delayed home launch leaves to the home screen; runs once. */
    public void initDelayed() {
        if (delayedInitDone) {
            return;
        }
        delayedInitDone = true;
        // The parts that a normal start makes in onCreate and a delayed home launch leaves to home.
        component.featureToggleManager();
        component.userStore();
    }

    /** Starts the launcher activity again in a fresh task. */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
