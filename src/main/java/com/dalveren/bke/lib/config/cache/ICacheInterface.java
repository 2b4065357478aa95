package com.dalveren.bke.lib.config.cache;

/**
 * Where ConfigManager keeps the config texts: T is the cache handle made once by newCache, K the
 * key type.
 */
public interface ICacheInterface<T, K> {
    T newCache();

    String read(T cache, K key);

    void save(T cache, K key, String value);

    void delete(T cache, K key);
}
