/*
 * Hands MMKV native library loading to SoUtils.loadSoLibrary, for use as the loader in
 * StorageManager's fallback initialization.
 */
package com.dalveren.bke.lib.storage;

import com.dalveren.bke.lib.toolkit.util.SoUtils;
import com.tencent.mmkv.MMKV;

public final class SoLibLoader implements MMKV.LibLoader {
    @Override
    final public void loadLibrary(String libName) {
        SoUtils.loadSoLibrary(libName);
    }
}
