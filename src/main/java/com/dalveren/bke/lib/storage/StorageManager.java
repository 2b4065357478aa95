/*
 * Creates and hands out MMKV instances, all under a file-name prefix built from the current
 * environment name. A lazily created singleton holds a cached default instance; the other getters
 * build an ID from a file name and open it with MMKV.mmkvWithID, in single-process mode unless a
 * mode is given and encrypted with ENCRYPT_KEY for the encrypt variants. initMmkv has to run
 * before any instance is opened; it initializes MMKV once, retrying with an explicit directory and
 * SoLibLoader when the default initialization throws.
 */
package com.dalveren.bke.lib.storage;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.tencent.mmkv.MMKV;

public class StorageManager {
    public static final String DEFAULT_MMAP_ID = "default_file";
    private static volatile StorageManager mStorageManager;
    /**
     * Evaluated when the class loads, so AdapterCore's env handler must be ready before
     * StorageManager is first touched; each environment gets its own files.
     */
    public static final String SP_FILE_NAME_PREFIX = "seabank_" + AdapterCore.getAppEnvHandler().getEnvName() + "_";
    private MMKV mMMKV = null;
    private static final String TAG = StorageManager.class.getSimpleName();
    public static final int DEFAULT_MODE = MMKV.SINGLE_PROCESS_MODE;
    /**
     * Derived once at class load through DeviceUtils.getMD5; changing the seed or the hashing
     * leaves files encrypted under the old key unreadable.
     */
    public static final String ENCRYPT_KEY = DeviceUtils.getMD5("<ENCRYPT_KEY_SEED>");

    /**
     * Double-checked locking; the volatile field lets other threads see the fully constructed
     * instance.
     */
    public static StorageManager getInstance() {
        if (null == mStorageManager) {
            synchronized (StorageManager.class) {
                if (null == mStorageManager) {
                    mStorageManager = new StorageManager();
                }
            }
        }
        return mStorageManager;
    }

    public MMKV getDefaultMMKV() {
        // Opened once in DEFAULT_MODE without a crypt key and reused for every later call.
        if (mMMKV == null) {
            synchronized (StorageManager.class) {
                if (mMMKV == null) {
                    mMMKV = getDefaultMMKV(DEFAULT_MODE, null);
                }
            }

        }
        return mMMKV;
    }
    public MMKV getDefaultMMKV(int mode, String cryptKey) {
        return getMMKVWithID(SP_FILE_NAME_PREFIX + DEFAULT_MMAP_ID, mode, cryptKey);
    }
    public MMKV getEncryptMMKVWithId(String spFileName) {
        return StorageManager.getInstance().getMMKVWithID(SP_FILE_NAME_PREFIX + spFileName, DEFAULT_MODE, ENCRYPT_KEY);
    }

    public MMKV getEncryptMMKVWithId(String spFileName, int mode) {
        return StorageManager.getInstance().getMMKVWithID(SP_FILE_NAME_PREFIX + spFileName, mode, ENCRYPT_KEY);
    }

    public MMKV getMMKVWithID(String spFileName) {
        return getMMKVWithID(SP_FILE_NAME_PREFIX + spFileName, DEFAULT_MODE);
    }

    public MMKV getMMKVWithID(String spFileName, int mode) {
        return getMMKVWithID(SP_FILE_NAME_PREFIX + spFileName, mode, null);
    }

    /**
     * Each overload adds SP_FILE_NAME_PREFIX before delegating, so the ID MMKV receives depends on
     * this whole chain; changing any layer changes which file existing callers open.
     */
    public MMKV getMMKVWithID(String mmapID, int mode, String cryptKey) {
        return MMKV.mmkvWithID(SP_FILE_NAME_PREFIX + mmapID, mode, cryptKey);
    }

    public void initMmkv(Context context) {
        // A non-null root dir means MMKV is already initialized, so repeated calls return early.
        String rootDir = MMKV.getRootDir();
        if (rootDir != null) {
            SLog.d(TAG, "---MMKV has been initialized before--- " + rootDir);
            return;
        }

        boolean initSuccess = false;
        try {
            // Throwable is caught because native library load failures are Errors, not Exceptions,
            // and must still fall through to the retry below.
            rootDir = MMKV.initialize(context);
            initSuccess = true;
        } catch (Throwable e) {
            SLog.d(TAG, "catch: " + e);
        }

        // fall back to an explicit root dir and our own so loader
        if (!initSuccess) {
            try {
                // If this second attempt also throws, the method still returns normally with
                // initSuccess false, seen only in the log line below.
                rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
                MMKV.initialize(context, rootDir, new SoLibLoader());
                initSuccess = true;
            } catch (Throwable e) {
                SLog.d(TAG, "catch: " + e);
            }
        }

        SLog.d(TAG, "mmkv rootDir is " + rootDir + ", initSuccess: " + initSuccess);
    }


}
