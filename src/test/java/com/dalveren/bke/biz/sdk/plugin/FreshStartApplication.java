package com.dalveren.bke.biz.sdk.plugin;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.net.NetErrorUpgradeManager;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.loguploader.LiveLogManager;
import com.dalveren.seabanktracker.Tracker;
import com.dalveren.seabanktracker.callbacks.ActivityLifecycleTracker;
import com.dalveren.seabanktracker.TrackerHolder;
import com.dalveren.seabanktracker.manager.ThreadExecutors;
import com.dalveren.shpssdkbank.config.RemoteConfig;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.support.ServiceClient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * The app's start as a new process runs it. The suite runs every test in one JVM, where the bank
 * SDK's init, the plugin's security task, the security SDK, the bank tracker, the one-time tag
 * cache, the certificate download count and errors, the log upload and the bank's click dispatcher keep the
 * state of an earlier test; it is cleared here, then ShopeeApplication.onCreate runs.
 */
public class FreshStartApplication extends ShopeeApplication {
    @Override
    public void onCreate() {
        set(SeaBankSDK.class, SeaBankSDK.getInstance(), "mFinishInit", false);
        set(SeaBankSDK.class, SeaBankSDK.getInstance(), "receiver", null);   // registered on no application yet
        set(SeabankFeatureProvider.class, null, "hasInitSecurityTask", false);
        set(OneTimeHelper.class, null, "sInstance", null);          // no one-time tag cached yet
        newCerManager();
        set(NetErrorUpgradeManager.class, null, "fifoErrorCount", null);   // no certificate error yet
        set(LiveLogManager.class, null, "init", true);              // the log upload not prepared yet
        newSecuritySdk();
        newTracker();
        set(com.dalveren.bke.biz.user.base.data.LoginData.class, null, "sInstance", null);   // no login data (user manager) of an earlier start
        CardNumber.setCardNum("");                                  // no card of an earlier user
        newClickDispatcher();
        super.onCreate();
    }

    /**
     * The bank's click dispatcher as a new process has it: no click handed on yet (a test's clock
     * starts again at its start, so an earlier test's last click would drop every click).
     */
    public static void newClickDispatcher() {
        set(SeabankClickDispatcher.class, null, "sLastClick", -SeabankClickDispatcher.MIN_INTERVAL_MS);
    }

    /** The certificate downloads as a new process has them: none done, none under way. */
    private static void newCerManager() {
        Map<?, ?> downloading = (Map<?, ?>) get(CerManager.class, CerManager.get(), "downloading");
        synchronized (downloading) {
            downloading.clear();
            ((Set<?>) get(CerManager.class, CerManager.get(), "cdnDownloaded")).clear();
            set(CerManager.class, CerManager.get(), "cdnDownloadCount", 0);
        }
    }

    /**
     * The bank tracker as a new process has it: not initialised, no activity counted started, and
     * no flush or send of an earlier test still running on the old executors.
     */
    public static void newTracker() {
        Tracker.instance = null;
        ThreadExecutors old = TrackerHolder.executorManager;
        if (old != null) {
            for (ExecutorService executor : new ExecutorService[] {old.getScheduledExecutor(),
                    old.getSingleExecutor(), old.getSecondaryExecutor(), old.getCacheExecutor()}) {
                executor.shutdownNow();
            }
        }
        try {
            for (Field held : TrackerHolder.class.getFields()) {
                if (Modifier.isStatic(held.getModifiers()) && !Modifier.isFinal(held.getModifiers())) {
                    held.set(null, held.getType() == boolean.class ? (Object) false : null);
                }
            }
            Field callbacks = Tracker.class.getDeclaredField("lifecycleCallbacks");
            callbacks.setAccessible(true);
            set(ActivityLifecycleTracker.class, callbacks.get(null), "activityCount", 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The security SDK as a new process has it: no init state, no context, no token in memory, no
     * binder request running (an earlier test may have ended before its service connected).
     */
    public static void newSecuritySdk() {
        set(RiskTokenManager.class, null, "instance", null);
        RemoteConfig.instance = null;
        set(ServiceClient.class, null, "inFlight", false);
    }

    private static Object get(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
