/*
 * Probes the host environment and records the outcome as one integer under flag key 4251 in
 * FlagCache. checkEnvironment runs three probes in order and stops at the first hit. The first
 * looks for a bundled asset and stores 3. The second looks for a marker file named after the app's
 * package in a set of directories and stores 2. Otherwise it binds a service, which writes 0 at
 * once and 1 later if the connection succeeds. Any throwable in the chain resets the flag to 0, so
 * the flag only ever holds 0 to 3.
 */
package com.dalveren.shpssdkbank.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.storage.StorageManager;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.callback2.FlagCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;

public class EnvironmentChecker {
    /**
     * Returns as soon as one candidate asset opens. An IOException from open means that name is
     * absent, and the next candidate is tried. If none opens, the result is false.
     */
    private static boolean hasAssetFile(Context context) {
        String[] files = {
                HexCodec.xorHexDecode("071701131A28141A1901171C181305281A051C111C182916071E5914061E", "uvuvvwwuw"),
                HexCodec.xorHexDecode("05140112192A161A1803141C1910075811041E0310055B1F1407", "wuuwuuuuv"),
                HexCodec.xorHexDecode("051602101A341919101E1058050418061204031E1306", "wwvuvwvwv")
        };
        for (String file : files) {
            try {
                InputStream is = context.getAssets().open(file);
                boolean exists = is != null;
                // Closed at once because only existence matters, never the content.
                if (is != null) is.close();
                return exists;
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    private static void bindRiskService(final Context context) {
        // Written before binding so that a bind that never connects, or that bindService refuses,
        // leaves 0 rather than an earlier value.
        FlagCache.getInstance().putFlag(4251, 0);
        Intent intent = new Intent();
        intent.setAction(HexCodec.xorHexDecode("161A1B5B011C041D17075B041403101A591F0516580712121F04021007", "uuvuwuvwv"));
        intent.setPackage(HexCodec.xorHexDecode("14191B58011C041F160558041703101A5B1A161817111207", "wvvvwuvuw"));
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A successful connection is the only signal used. The service is unbound right
                // away, so the binding is not held.
                FlagCache.getInstance().putFlag(4251, 1);
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private static HashSet<String> getCheckDirs(Context context) {
        // A set, so a path that appears both here and in the volume list is probed only once.
        HashSet<String> dirs = new HashSet<>(3);
        // getExternalFilesDir can return null. The resulting NullPointerException is not caught in
        // hasMarkerFile and reaches checkEnvironment, which then stores 0.
        dirs.add(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        dirs.add(HexCodec.xorHexDecode("591A19015906131617041358", "vwwuvuwuv"));
        dirs.add(HexCodec.xorHexDecode("590612151407115A", "vuvvuuuuw"));
        dirs.add(HexCodec.xorHexDecode("59050319071611125A131B021A140313135A4659", "vvwvuwvwu"));

        // Null when the reflective lookup fails; only the fixed entries above are then searched.
        String[] volumes = getStorageVolumePaths(context);
        if (volumes != null) {
            Collections.addAll(dirs, volumes);
        }
        return dirs;
    }

    /**
     * Values stored under flag 4251. Only the service callback writes 1.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_SERVICE_CONNECTED = 1;
    public static final int FLAG_FILE_FOUND = 2;
    public static final int FLAG_ASSET_FOUND = 3;

    public static void checkEnvironment(Context context) {
        try {
            if (hasAssetFile(context)) {
                FlagCache.getInstance().putFlag(4251, FLAG_ASSET_FOUND);
            } else if (hasMarkerFile(context)) {
                FlagCache.getInstance().putFlag(4251, FLAG_FILE_FOUND);
            } else {
                bindRiskService(context);
            }
        } catch (Throwable t) {
            FlagCache.getInstance().putFlag(4251, FLAG_NONE);
        }
    }

    /**
     * Checks each directory for a file whose name is a fixed prefix followed by the package name,
     * returning on the first one found. An error for one directory is swallowed so the rest are
     * still checked.
     */
    private static boolean hasMarkerFile(Context context) {
        HashSet<String> dirs = getCheckDirs(context);
        for (String dir : dirs) {
            try {
                File marker = new File(dir, HexCodec.xorHexDecode("041602121928021D1E021229131C055A", "vwvwuwuuw") + context.getPackageName());
                if (marker.exists()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    private static String[] getStorageVolumePaths(Context context) {
        // A null manager fails at getClass inside the try, so the method returns null instead of
        // throwing.
        StorageManager sm = (StorageManager) context.getSystemService(HexCodec.xorHexDecode("05021907161113", "vvvuwvvwu"));
        try {
            Class<?> smClass = sm.getClass();
            // The method is called reflectively with no arguments, and its result is cast straight
            // to String[].
            Method method = smClass.getMethod(HexCodec.xorHexDecode("12130121181B021A122517011F04", "uvuwwwwww"));
            return (String[]) method.invoke(sm);
        } catch (Exception e) {
        }
        return null;
    }
}
