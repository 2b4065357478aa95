package com.dalveren.shpssdkbank.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.support.JsonUtils;
import com.dalveren.shpssdkbank.support.Reflect;
import com.dalveren.shpssdkbank.util.HexCodec;

/**
 * Two entries are equal when package name and version name match. Label, riskFlag, uid, codePath
 * and channel never affect equality.
 */
public class PackageEntry {
    private String packageName;
    private String versionName;
    private String appLabel;
    private int riskFlag = 0;
    private String uid;
    private String codePath;
    private String channel;
    private ResolveInfo resolveInfo;

    public PackageEntry(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    /**
     * Keeps the path up to and including its third '/'; a path with fewer
     * separators is returned whole.
     */
    private static String truncatePath(String path) {
        // A null or empty path gives "".
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int n = -1;
        for (int i = 0; i < 3; i++) {
            int index = path.indexOf('/', n + 1);
            if (index == -1) {
                return path;
            }
            n = index;
        }
        // Example: "/data/app/x/base.apk" has its first three '/' at 0, 5 and 9, so the result is
        // "/data/app/".
        return path.substring(0, n + 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        PackageEntry other = (PackageEntry) o;
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(packageName, other.packageName) &&
                TextUtils.equals(versionName, other.versionName);
    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        return 31 * result + (versionName != null ? versionName.hashCode() : 0);
    }

    @Override
    public String toString() {

        return JsonUtils.charSequenceToString(packageName) + HexCodec.xorHexDecode("09", "uwwvwvwvw") +
                JsonUtils.charSequenceToString(versionName) + HexCodec.xorHexDecode("09", "uvwvwwvwv")
                + JsonUtils.charSequenceToString(appLabel) + HexCodec.xorHexDecode("0B", "wvuvvwvwv") + riskFlag
                + HexCodec.xorHexDecode("0B", "wuwwvuuwv")
                + JsonUtils.charSequenceToString(uid) + HexCodec.xorHexDecode("09", "uvvwwwwww") + JsonUtils.charSequenceToString(codePath)
                + HexCodec.xorHexDecode("09", "uvwwvwuvv")
                + JsonUtils.charSequenceToString(channel);
    }

    /**
     * Loads the app label from the ResolveInfo if set, otherwise from the installed package info.
     */
    public void resolveLabel(PackageManager pm) {
        if (pm == null) {
            return;
        }
        // A set ResolveInfo takes precedence. If its label is empty, appLabel stays unchanged and
        // the installed package is not consulted.
        if (resolveInfo != null) {
            CharSequence label = resolveInfo.loadLabel(pm);
            if (label != null && !TextUtils.isEmpty(label)) {
                appLabel = label.toString();
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            // Any failure, including a package that is not installed, is printed and leaves
            // appLabel as it was.
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                appLabel = JsonUtils.charSequenceToString(packageInfo.applicationInfo.loadLabel(pm));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void scanForMarkers(String[] markers) {
        if (markers != null && markers.length > 0) {
            for (String content : markers) {
                if (!TextUtils.isEmpty(content) && (content.contains(HexCodec.xorHexDecode("061E19061210", "uvvvwuuwu"))
                        || content.contains(HexCodec.xorHexDecode("111604121914", "vwvwwuvwu")))) {
                    // One matching marker is enough, and nothing here resets the flag to 0. A null
                    // or empty array leaves it unchanged.
                    riskFlag = 1;
                    break;
                }
            }
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Both names must be non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(versionName);
    }

    public void populateFromAppInfo(ApplicationInfo info) {
        if (info != null) {
            // The uid is kept as a decimal string.
            uid = "" + info.uid;
            codePath = truncatePath(info.sourceDir);
            // Read by reflection; anything other than a String is ignored
            Object reflectedChannelName = Reflect.getInstanceField(info, HexCodec.xorHexDecode("05133C191318", "vvuwuwvww"));
            if (reflectedChannelName instanceof String) {
                channel = (String) reflectedChannelName;
            }
        }

    }
}
