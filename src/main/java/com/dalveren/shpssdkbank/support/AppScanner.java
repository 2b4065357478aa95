package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads the installed apps for the device report. */
public final class AppScanner {
    /** Flag codes of the app report: apps the user installed, and system apps that were updated. */
    static final int FLAG_USER_APPS = 4150;
    static final int FLAG_UPDATED_SYSTEM_APPS = 4151;

    private AppScanner() {
    }

    private static List<PackageInfo> installed(Context ctx, int flags) {
        List<PackageInfo> list = ctx.getPackageManager().getInstalledPackages(flags);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The newest user apps (at most maxUser) and updated system apps (at most maxSystem), each a
     * comma list of package names, by flag code; null without a context.
     */
    public static Map<Integer, String> collectAppReport(Context ctx, int maxUser, int maxSystem) {
        if (ctx == null) {
            return null;
        }
        List<PackageInfo> packages = new ArrayList<>(installed(ctx, 0));
        Collections.sort(packages, (a, b) -> Long.compare(b.firstInstallTime, a.firstInstallTime));
        List<String> user = new ArrayList<>();
        List<String> system = new ArrayList<>();
        for (PackageInfo p : packages) {
            ApplicationInfo ai = p.applicationInfo;
            if (ai == null) {
                continue;
            }
            boolean isSystem = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            boolean updated = (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            if (!isSystem && user.size() < maxUser) {
                user.add(p.packageName);
            } else if (updated && system.size() < maxSystem) {
                system.add(p.packageName);
            }
        }
        Map<Integer, String> report = new HashMap<>();
        report.put(FLAG_USER_APPS, TextUtils.join(",", user));
        report.put(FLAG_UPDATED_SYSTEM_APPS, TextUtils.join(",", system));
        return report;
    }

    /** The apps other than this one that asked to draw over other apps (overlay permission). */
    public static String[] getAppsWithPermission(Context ctx) {
        List<String> result = new ArrayList<>();
        if (ctx != null) {
            for (PackageInfo p : installed(ctx, PackageManager.GET_PERMISSIONS)) {
                if (p.requestedPermissions == null || TextUtils.equals(p.packageName, ctx.getPackageName())) {
                    continue;
                }
                for (String permission : p.requestedPermissions) {
                    if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                        result.add(p.packageName);
                        break;
                    }
                }
            }
        }
        return result.toArray(new String[0]);
    }
}
