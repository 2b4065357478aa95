/*
 * Gathers the host app's package metadata once and exposes it through a lazily created singleton.
 * The constructor takes the Context from RiskTokenManager and calls loadPackageInfo to read the
 * package name, version, APK path, native library directory and label. It then fills libraryNames
 * from the native library directory and, only if that yields nothing, from the entries of the APK
 * archive. Both library scans read sourceDir or nativeLibraryDir, so loadPackageInfo has to run
 * before them. Getters turn missing values into empty strings.
 */
package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.form.IoUtils;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppPackageInfo {
    /**
     * Declared volatile so that the unlocked read in getInstance never sees a partly constructed
     * object.
     */
    private static volatile AppPackageInfo instance;
    private String appLabel = null;
    private String nativeLibraryDir = null;
    private PackageManager packageManager = null;
    private String packageName = null;
    private Resources resources = null;
    private String sourceDir = null;
    private List<String> libraryNames = new ArrayList<>();
    private String versionName = null;

    private AppPackageInfo() {
        try {
            // With no Context every field keeps its default, the getters return empty strings and
            // the list stays empty. Because the instance is cached, later calls do not retry.
            Context context = RiskTokenManager.getInstance().getContext();
            if (context == null) {
                return;
            }
            this.packageName = context.getPackageName();
            this.packageManager = context.getPackageManager();
            this.resources = context.getResources();
            loadPackageInfo();
            loadFromNativeDir();
            if (this.libraryNames.isEmpty()) {
                loadFromApkZip();
            }
            // An empty list gives no evidence either way, so the report is raised only when names
            // were found and NativeBridge.LIB_NAME is not among them.
            if (!this.libraryNames.isEmpty() && !this.libraryNames.contains(NativeBridge.LIB_NAME)) {
                ErrorLogger.report(2, ErrorLogger.ReasonCodes.NATIVE_LIB_MISSING);
            }
        } catch (Throwable th) {
            // Any failure is logged and swallowed, so construction never throws and fields set
            // before the failure keep their values.
            AppLogger.logWarnStack(th);
        }
    }

    // collects library file names from the APK's lib entries when the native dir yields none
    private void loadFromApkZip() {
        if (TextUtils.isEmpty(this.sourceDir)) {
            return;
        }
        ZipFile zipFile = null;
        try {
            // Starts from the installed APK path. The sibling scan below can swap it for another
            // file in the same directory.
            String str = this.sourceDir;
            File file = new File(str);
            if (file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    File[] listFiles = parentFile.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        for (File file2 : listFiles) {
                            String name = file2.getName();
                            // The first sibling whose name starts with the first decoded prefix
                            // and contains either decoded fragment becomes the archive to open.
                            // With no match, the APK at sourceDir is used.
                            if (!TextUtils.isEmpty(name)
                                    && name.startsWith(HexCodec.xorHexDecode("06071B1E012814191B131E10", "uwwwuwwvu"))
                                    && (name.contains(HexCodec.xorHexDecode("160518", "wwuuwwwuv"))
                                    || name.contains(HexCodec.xorHexDecode("0E4D40", "vuvwwvuvu")))) {
                                str = file2.getAbsolutePath();
                                break;
                            }
                        }
                    }
                }
                // The archive is opened only when sourceDir exists; otherwise zipFile stays null
                // and nothing is added.
                zipFile = new ZipFile(str);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry zipEntry = entries.nextElement();
                    if (!zipEntry.isDirectory()) {
                        String name2 = zipEntry.getName();
                        // Only file entries whose path starts with the decoded prefix count.
                        if (!TextUtils.isEmpty(name2) && name2.startsWith(HexCodec.xorHexDecode("1A1C175A", "vuuuvuuww"))) {
                            // Keeps the text after the last '/'. For "a/b/libx.so", lastIndexOf
                            // gives 3, so the index is 4 and the name becomes "libx.so". With no
                            // slash the index is 0 and the whole name is kept.
                            int lastIndexOf = name2.lastIndexOf(47) + 1;
                            if (lastIndexOf <= name2.length()) {
                                name2 = name2.substring(lastIndexOf);
                                // Skips empty names and names already collected, so each file name
                                // appears once.
                                if (!(TextUtils.isEmpty(name2) || this.libraryNames.contains(name2))) {
                                    this.libraryNames.add(name2);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            AppLogger.logWarnStack(th);
        } finally {
            // Runs on every path, including when the archive was never opened.
            IoUtils.closeQuietly(zipFile);
        }
    }

    /**
     * Uses double-checked locking: the unlocked check skips the lock once the instance exists, and
     * the second check inside the lock stops two threads from each building one.
     */
    public static AppPackageInfo getInstance() {
        if (instance == null) {
            synchronized (AppPackageInfo.class) {
                if (instance == null) {
                    instance = new AppPackageInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the name of each regular file in the native library directory once. Subdirectories are
     * skipped, and the order is whatever listFiles returns.
     */
    private void loadFromNativeDir() {
        if (!TextUtils.isEmpty(this.nativeLibraryDir)) {
            try {
                File[] listFiles = new File(this.nativeLibraryDir).listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        if (listFiles[i].isFile()) {
                            String name = listFiles[i].getName();
                            if (!TextUtils.isEmpty(name) && !this.libraryNames.contains(name)) {
                                this.libraryNames.add(name);
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                AppLogger.logWarnStack(th);
            }
        }
    }

    private void loadPackageInfo() {
        PackageInfo packageInfo;
        try {
            // Flags 0 requests only basic PackageInfo. If the lookup fails, the fields not yet set
            // stay null. A null sourceDir or nativeLibraryDir then makes the matching library scan
            // return early.
            if (this.packageManager != null && !TextUtils.isEmpty(this.packageName) && (packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)) != null) {
                this.versionName = packageInfo.versionName;
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                this.sourceDir = applicationInfo.sourceDir;
                this.nativeLibraryDir = applicationInfo.nativeLibraryDir;
                Resources res = this.resources;
                // A labelRes of 0 means there is no label resource, so the label comes from
                // PackageManager. Otherwise the id is resolved through the app's own Resources,
                // giving null if those were unavailable.
                if (applicationInfo.labelRes == 0) {
                    this.appLabel = String.valueOf(this.packageManager.getApplicationLabel(applicationInfo));
                } else {
                    this.appLabel = res != null ? res.getString(applicationInfo.labelRes) : null;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public String getPackageName() {
        String str = this.packageName;
        return str == null ? "" : str;
    }

    /**
     * Returns the live list held by the singleton, not a copy, so changes made by one caller are
     * seen by every other caller.
     */
    public List<String> getNames() {
        return this.libraryNames;
    }

    public String getVersionName() {
        String str = this.versionName;
        return str == null ? "" : str;
    }

    public String getAppLabel() {
        String str = this.appLabel;
        return str == null ? "" : str;
    }

    public String getSourceDir() {
        String str = this.sourceDir;
        return str == null ? "" : str;
    }
}
