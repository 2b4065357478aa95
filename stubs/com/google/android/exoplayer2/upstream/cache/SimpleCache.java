/*
 * Stand-in for ExoPlayer 2.11's SimpleCache (com.google.android.exoplayer2, not served on Maven
 * Central): called members only. Each key's bytes from position 0 are one file in the folder; a
 * committed file is appended to the key's content when it starts where that content ends.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SimpleCache {
    private final File cacheDir;
    private final Map<File, String> pending = new HashMap<>();
    private final Map<File, Long> pendingPosition = new HashMap<>();
    private int fileCount;

    public SimpleCache(File cacheDir, NoOpCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    private File contentFile(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(cacheDir, name + ".exo");
    }

    private static String keyOf(File file) {
        String hex = file.getName().substring(0, file.getName().length() - 4);
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public synchronized Set<String> getKeys() {
        Set<String> keys = new HashSet<>();
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".exo")) keys.add(keyOf(f));
            }
        }
        return keys;
    }

    /** The length of cached data from position on, at most length (-1: no limit). */
    public synchronized long getCachedLength(String key, long position, long length) {
        long cached = Math.max(0, contentFile(key).length() - position);
        return length < 0 ? cached : Math.min(cached, length);
    }

    public synchronized File startFile(String key, long position, long length) {
        File file = new File(cacheDir, "write-" + (++fileCount) + ".tmp");
        pending.put(file, key);
        pendingPosition.put(file, position);
        return file;
    }

    public synchronized void commitFile(File file, long length) throws IOException {
        String key = pending.remove(file);
        Long position = pendingPosition.remove(file);
        try {
            if (key == null || length <= 0) return;
            File content = contentFile(key);
            if (position != content.length()) return;
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(content, true)) {
                byte[] buffer = new byte[8192];
                long left = length;
                int n;
                while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
        } finally {
            file.delete();
        }
    }

    public synchronized void removeResource(String key) {
        contentFile(key).delete();
    }
}
