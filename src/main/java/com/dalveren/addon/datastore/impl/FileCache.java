package com.dalveren.addon.datastore.impl;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The disk side of {@link CachedDataStore}: each value in a file of its own, named by the SHA-256
 * of its key, encrypted with AES-GCM under the given key (a fresh IV before each value).
 */
public class FileCache {
    /** An entry read back from disk. */
    public static final class Entry {
        public final String value;

        Entry(String value) {
            this.value = value;
        }
    }

    /** The folder of entry files. */
    public static final class DiskFiles {
        final File folder;

        DiskFiles(File folder) {
            this.folder = folder;
        }

        /** Deletes the entry file [name]; false when there was none. */
        public boolean remove(String name) {
            return new File(folder, name).delete();
        }
    }

    public final DiskFiles diskCache;
    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();

    public FileCache(File folder, SecretKey key) {
        folder.mkdirs();
        this.diskCache = new DiskFiles(folder);
        this.key = key;
    }

    public String keyFor(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) throws IOException, GeneralSecurityException {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, this.key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(diskCache.folder, keyFor(key)).toPath(),
                ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
    }

    /** The entry of [key], or null when none is on disk. */
    public Entry get(String key) throws IOException, GeneralSecurityException {
        File file = new File(diskCache.folder, keyFor(key));
        if (!file.isFile()) {
            return null;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, this.key, new GCMParameterSpec(128, data, 0, 12));
        return new Entry(new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8));
    }
}
