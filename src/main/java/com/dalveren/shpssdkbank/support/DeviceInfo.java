package com.dalveren.shpssdkbank.support;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.dalveren.shpssdkbank.callback2.FlagCache;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.ParcelData;

import java.io.File;
import java.security.MessageDigest;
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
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

    /** The flag of the apps that receive incoming SMS (reportReceiverPackages). */
    static final int FLAG_SMS_RECEIVERS = 4314;

    /** The GL hints: hardware, board and the OpenGL ES version the device reports. */
    public static String[] getGlInfo() {
        String version = "";
        Context ctx = RiskTokenManager.getInstance().getContext();
        if (ctx != null) {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getDeviceConfigurationInfo() != null) {
                version = am.getDeviceConfigurationInfo().getGlEsVersion();
            }
        }
        return new String[] {Build.HARDWARE, Build.BOARD, version};
    }

    /** The Google Services Framework id in hex, "" when the device has none. */
    public static String getGsfIdHex(Context ctx) {
        try (Cursor c = ctx.getContentResolver().query(Uri.parse("content://com.google.android.gsf.gservices"),
                null, null, new String[] {"android_id"}, null)) {
            if (c != null && c.moveToFirst() && c.getColumnCount() >= 2 && !TextUtils.isEmpty(c.getString(1))) {
                return Long.toHexString(Long.parseLong(c.getString(1)));
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /** The enabled input methods' packages (comma list) and, when asked, the default input method. */
    public static Pair<String, String> getInputMethodPackages(Context ctx, boolean withDefault) {
        List<String> packages = new ArrayList<>();
        try {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
                packages.add(info.getPackageName());
            }
        } catch (Throwable ignored) {
        }
        String current = withDefault ? Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD) : null;
        return new Pair<>(TextUtils.join(",", packages), current == null ? "" : current);
    }

    /** The first max Wi-Fi scan results as ssid|bssid|level, ";"-separated; "" when not allowed. */
    public static String getWifiScanEntries(Context ctx, int max) {
        try {
            WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<String> entries = new ArrayList<>();
            for (ScanResult r : wifi.getScanResults()) {
                if (entries.size() >= max) {
                    break;
                }
                entries.add(r.SSID + "|" + r.BSSID + "|" + r.level);
            }
            return TextUtils.join(";", entries);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getDeviceFingerprint(Context ctx) {
        return Build.FINGERPRINT;
    }

    /** Each camera as id:facing (0 front, 1 back, 2 external). */
    public static String[] getCameraInfos(Context ctx) {
        List<String> infos = new ArrayList<>();
        try {
            CameraManager cm = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
            for (String id : cm.getCameraIdList()) {
                Integer facing = cm.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                infos.add(id + ":" + (facing == null ? -1 : facing));
            }
        } catch (Throwable ignored) {
        }
        return infos.toArray(new String[0]);
    }

    /** Bit i is set when camera i is external (a USB or virtual camera). */
    public static long matchingSegmentsMask(String[] cameraInfos) {
        long mask = 0;
        for (int i = 0; cameraInfos != null && i < cameraInfos.length && i < 64; i++) {
            if (cameraInfos[i] != null && cameraInfos[i].endsWith(":" + CameraCharacteristics.LENS_FACING_EXTERNAL)) {
                mask |= 1L << i;
            }
        }
        return mask;
    }

    /**
     * The processes of other apps that run now (comma list) and a flag word: bit 0 when one of
     * them is in the foreground.
     */
    public static Pair<String, Long> getRunningTopPackages(Context ctx, boolean othersOnly) {
        List<String> names = new ArrayList<>();
        long flags = 0;
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
            for (int i = 0; running != null && i < running.size(); i++) {
                ActivityManager.RunningAppProcessInfo info = running.get(i);
                if (othersOnly && info.processName != null && info.processName.startsWith(ctx.getPackageName())) {
                    continue;
                }
                names.add(info.processName);
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    flags |= 1;
                }
            }
        } catch (Throwable ignored) {
        }
        return new Pair<>(TextUtils.join(",", names), flags);
    }

    public static boolean isAdbEnabled(Context ctx) {
        return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static String getAndroidId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The network operator and the SIM operator, "|"-separated. */
    public static String getProviderString(Context ctx) {
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getNetworkOperatorName() + "|" + tm.getSimOperatorName();
        } catch (Throwable t) {
            return "";
        }
    }

    /** Hands over the apps other than this one that receive incoming SMS. */
    public static void reportReceiverPackages(Context ctx) {
        List<String> packages = new ArrayList<>();
        try {
            for (ResolveInfo info : ctx.getPackageManager().queryBroadcastReceivers(
                    new Intent("android.provider.Telephony.SMS_RECEIVED"), 0)) {
                String pkg = info.activityInfo != null ? info.activityInfo.packageName : null;
                if (pkg != null && !pkg.equals(ctx.getPackageName()) && !packages.contains(pkg)) {
                    packages.add(pkg);
                }
            }
        } catch (Throwable ignored) {
        }
        FlagCache.getInstance().putFlag(FLAG_SMS_RECEIVERS, TextUtils.join(",", packages));
    }

    /** The device serial when the app may read it, else the build's serial field. */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber(Context ctx) {
        try {
            return Build.getSerial();
        } catch (Throwable t) {
            return Build.SERIAL;
        }
    }

    /** The text without control characters and unpaired surrogates; "" for null. */
    public static String sanitizeUtf8(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                sb.append(c).append(text.charAt(++i));
            } else if (!Character.isSurrogate(c) && !Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String systemProperty(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /** The build fingerprint as the system property holds it (read through android.os.SystemProperties). */
    public static String getSystemPropertyViaClass() {
        return systemProperty("ro.build.fingerprint");
    }

    /** Whether the system image is debuggable (ro.debuggable). */
    public static String getDebugProperty() {
        return systemProperty("ro.debuggable");
    }

    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }

    /** The CPU cores the kernel lists, or the processors the runtime sees. */
    public static int countCpuCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> name.matches("cpu[0-9]+"));
        return cpus != null && cpus.length > 0 ? cpus.length : Runtime.getRuntime().availableProcessors();
    }

    /** The USB devices attached (host mode): their count, then their names. */
    public static String getUsbSummary(Context ctx) {
        try {
            UsbManager usb = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
            List<String> names = new ArrayList<>();
            for (UsbDevice d : usb.getDeviceList().values()) {
                names.add(d.getDeviceName());
            }
            return names.size() + ":" + TextUtils.join(",", names);
        } catch (Throwable t) {
            return "";
        }
    }

    /** The SHA-256 (hex) of the app's first signing certificate, "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getSignatureHash(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }
}
