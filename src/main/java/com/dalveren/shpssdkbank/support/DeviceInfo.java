package com.dalveren.shpssdkbank.support;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.ParcelData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Device and process facts that the SDK's parts read. */
public final class DeviceInfo {
    /** The risk code (appId) used when the host sets none. */
    private static final int DEFAULT_CODE = 1000;
    private static volatile Boolean mainProcess;

    private DeviceInfo() {
    }

    public static int getDefaultCode() {
        return DEFAULT_CODE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** A mutable list of the array's items; empty for null. */
    public static List<String> arrayToList(String[] array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /** The app's first install time (ms since the epoch) as text, or "" when unknown. */
    public static String getFirstInstallTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (Throwable t) {
            return "";
        }
    }

    /** Whether the component is enabled, by its setting or else by its manifest entry. */
    public static boolean isComponentEnabled(Context context, PackageManager pm, Class<?> component) {
        try {
            ComponentName name = new ComponentName(context, component);
            int state = pm.getComponentEnabledSetting(name);
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                return pm.getServiceInfo(name, PackageManager.MATCH_DISABLED_COMPONENTS).enabled;
            }
            return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * True when this is the app's main process (its name is the package name); checked once.
     * The SDK binds its service only from there.
     */
    public static boolean ensureProcessNameChecked() {
        if (mainProcess == null) {
            Context ctx = RiskTokenManager.getInstance().getContext();
            if (ctx == null) {
                return false;
            }
            String name = currentProcessName(ctx);
            mainProcess = TextUtils.isEmpty(name) || TextUtils.equals(name, ctx.getPackageName());
        }
        return mainProcess;
    }

    private static String currentProcessName(Context ctx) {
        if (Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * The names kept in native code under code (a JSON array or comma list), less those not in
     * wanted; with nothing kept, wanted itself.
     */
    public static List<String> fetchFilteredList(int code, List<String> wanted) {
        List<String> result = new ArrayList<>();
        ParcelData kept = NativeBridge.invokeNative(code);
        if (kept.status != ParcelData.STATUS_SUCCESS || TextUtils.isEmpty(kept.token)) {
            if (wanted != null) {
                result.addAll(wanted);
            }
            return result;
        }
        String text = kept.token.trim();
        try {
            if (text.startsWith("[")) {
                org.json.JSONArray array = new org.json.JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    String s = array.optString(i);
                    if (wanted == null || wanted.contains(s)) {
                        result.add(s);
                    }
                }
                return result;
            }
        } catch (Throwable ignored) {
        }
        for (String s : text.split(",")) {
            if (wanted == null || wanted.contains(s.trim())) {
                result.add(s.trim());
            }
        }
        return result;
    }
}
