package com.dalveren.shpssdkbank.core.device.ids;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.SdkBinderService;
import com.dalveren.shpssdkbank.support.AppPackageInfo;
import com.dalveren.shpssdkbank.support.DeviceInfo;
import com.dalveren.shpssdkbank.support.EnvironmentChecker;
import com.dalveren.shpssdkbank.support.ErrorLogger;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.support.ServiceClient;
import com.dalveren.shpssdkbank.callback2.ConfigProvider;
import com.dalveren.shpssdkbank.callback2.FlagCache;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.HashMap;

public class SdkInfoTask implements ConfigProvider {

    public static final String KEY = HexCodec.xorHexDecode("2534", "wwwuwvwuv");

    private static void reportResult(String result) {
        // A null or empty result is recorded as code 1 and anything else as 2. Flag 4263 keeps the
        // raw value either way.
        int code = TextUtils.isEmpty(result) ? 1 : 2;
        FlagCache.getInstance().putFlag(4262, code);
        FlagCache.getInstance().putFlag(4263, result);
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public Object getValue() {
        return collectInfo();
    }

    @Override
    public void setOptions(HashMap options) {
    }

    @Override
    public void reset() {
    }

    /**
     * Flags 4262 and 4263 are seeded from stored state before the asynchronous request, so they
     * hold a value even if SdkIdCallback never fires. Any failure is only printed, and null is
     * always returned.
     */
    public Void collectInfo() {
        try {
            Context ctx = RiskTokenManager.getInstance().getContext();
            AppPackageInfo.getInstance();
            FlagCache.getInstance().putFlag(4262, ServiceClient.loadCacheState());
            FlagCache.getInstance().putFlag(4263, ServiceClient.readStoredValue());
            ServiceClient.requestSequenced(ctx, new SdkIdCallback());
            if (DeviceInfo.isComponentEnabled(ctx, ctx.getPackageManager(), SdkBinderService.class)) {
                ErrorLogger.logCode(32, ErrorLogger.ReasonCodes.DEFAULT);
            }
            EnvironmentChecker.checkEnvironment(ctx);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public static void report(String result) {
        reportResult(result);
    }
}
