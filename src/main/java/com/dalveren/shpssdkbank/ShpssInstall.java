package com.dalveren.shpssdkbank;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.callback2.ConfigProvider;
import com.dalveren.shpssdkbank.core.device.ids.DeviceInfoCollector;
import com.dalveren.shpssdkbank.core.device.ids.DeviceReporter;
import com.dalveren.shpssdkbank.core.device.ids.RiskTokenTask;
import com.dalveren.shpssdkbank.core.device.ids.SdkInfoTask;
import com.dalveren.shpssdkbank.network2.ApiClient;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs the SDK for the host's config: hands the config to native code and runs the data
 * providers (each provider's getValue collects its part: device properties, device ids and
 * attributes, the SDK service's state); the last one, RiskTokenTask, sends the collected data to
 * the risk server for a token.
 */
public final class ShpssInstall {
    /** The code under which native code keeps the host's config (the encoded config of the Builder). */
    static final int CODE_CONFIG = 4096;
    private static volatile ShpssInstall instance;
    private final List<ConfigProvider<?>> providers = new ArrayList<>();

    private ShpssInstall() {
    }

    public static ShpssInstall getInstance() {
        if (instance == null) {
            synchronized (ShpssInstall.class) {
                if (instance == null) {
                    instance = new ShpssInstall();
                }
            }
        }
        return instance;
    }

    /** The providers that initInternal runs, in order. */
    private synchronized List<ConfigProvider<?>> providers() {
        if (providers.isEmpty()) {
            providers.add(new DeviceInfoCollector(true));
            providers.add(new DeviceReporter());
            providers.add(new SdkInfoTask());
            providers.add(new RiskTokenTask(0, null));
        }
        return new ArrayList<>(providers);
    }

    /**
     * Keeps the config in native code and, with collect, runs the providers one after another
     * on the SDK's scheduler. bizId is the risk server's domain, set before anything is sent.
     */
    public void initInternal(String bizId, String config, boolean collect) {
        if (!TextUtils.isEmpty(bizId)) {
            ApiClient.getInstance().setDomain(bizId);
        }
        if (!TextUtils.isEmpty(config)) {
            NativeBridge.createResultWithString(CODE_CONFIG, config);
        }
        if (!collect) {
            return;
        }
        List<ConfigProvider<?>> list = providers();
        TaskScheduler.post(() -> {
            for (ConfigProvider<?> provider : list) {
                try {
                    provider.getValue();
                } catch (Throwable t) {
                    AppLogger.logWarnStack(t);
                }
            }
        });
    }
}
