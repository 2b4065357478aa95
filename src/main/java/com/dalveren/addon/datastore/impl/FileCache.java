package com.dalveren.addon.datastore.impl;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The disk side of {@link CachedDataStore}: each value in a file of its own, named by the SHA-256
 * of its key, encrypted with AES-GCM under the given key (a fresh IV before each value). Made with a
 * size and an app version instead, the cache keeps its own key in the folder (.key), empties the
 * folder when the app version differs from the one it was written with (.version) and deletes the
 * oldest entries once the entries pass the size.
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
    private final long maxSize;

    public FileCache(File folder, SecretKey key) {
        folder.mkdirs();
        this.diskCache = new DiskFiles(folder);
        this.key = key;
        this.maxSize = Long.MAX_VALUE;
    }

    public FileCache(long maxSize, File folder, int appVersion) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        this.diskCache = new DiskFiles(folder);
        this.maxSize = maxSize;
        File version = new File(folder, ".version");
        if (!version.isFile() || !new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8).equals(String.valueOf(appVersion))) {
            File[] files = folder.listFiles();
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
            Files.write(version.toPath(), String.valueOf(appVersion).getBytes(StandardCharsets.UTF_8));
        }
        File keyFile = new File(folder, ".key");
        if (!keyFile.isFile()) {
            byte[] raw = new byte[32];
            random.nextBytes(raw);
            Files.write(keyFile.toPath(), raw);
        }
        this.key = new SecretKeySpec(Files.readAllBytes(keyFile.toPath()), "AES");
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
        trim();
    }

    /** Deletes the oldest entries while the entries together are larger than maxSize. */
    private void trim() {
        File[] files = diskCache.folder.listFiles(file -> !file.getName().startsWith("."));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; size > maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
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
