package com.dalveren.addon.datastore.impl;

import androidx.collection.LruCache;

import com.dalveren.addon.datastore.DataStore;

/**
 * Keeps each entry in exactly one place: plain writes go to memoryCache, encrypted writes go to
 * diskStore. load checks memory first, then disk.
 */
public class CachedDataStore implements DataStore {
  public final LruCache<String, String> memoryCache;
  public final FileCache diskStore;

  public CachedDataStore(FileCache diskStore) {
    final long maxMemory = Runtime.getRuntime().maxMemory();
    final double memoryPercentage = 0.012; // 1.2%
    // Example: a 256 MiB heap is 268435456 bytes, which is 262144 KiB; times 0.012 gives 3145, and
    // divided by 10 gives 314. Small heaps get the floor of 50.
    final int cacheSize = Math.max((int) (maxMemory / 1024 * memoryPercentage) / 10, 50);

    memoryCache = new LruCache<>(cacheSize);
    this.diskStore = diskStore;
  }

  @Override
  public void remove(String key) {
    if (key == null) return;
    memoryCache.remove(key);
    try {
      diskStore.diskCache.remove(diskStore.keyFor(key));
    } catch (Exception ignored) {
    } catch (Error err) {
      // Errors are swallowed as well as exceptions; the removal just fails after a GC request.
      System.gc();
    }
  }

  @Override
  public void put(String key, String value, boolean isEncryptOnDiskStorage) {
    // Null keys or values are dropped silently.
    if (key == null || value == null) return;

    // Write directly to the disk store when requested and available
    if (!isEncryptOnDiskStorage || diskStore == null)
      memoryCache.put(key, value);
    else {
      // Encrypted values skip memoryCache unless the disk write fails, so load normally finds them on disk.
      memoryCache.remove(key);
      try {
        diskStore.put(key, value);
      } catch (Exception ignored) {
        memoryCache.put(key, value);
      } catch (Error err) {
        System.gc();
      }
    }
  }

  @Override
  public String load(String key) {
    if (key == null) {
      return null;
    }
    String data = memoryCache.get(key);
    if (data != null) {
      // key exists in memory cache
      return data;
    } else {
      // key does not exist in memory, try to load from disk
      if (diskStore != null) {
        try {
          FileCache.Entry entry = diskStore.get(key);
          if (entry != null) {
            return entry.value;
          }
        } catch (Exception ignored) {
        } catch (Error err) {
          System.gc();
        }
      }
    }
    return null;
  }
}
