package com.dalveren.addon.file.impl;

import com.dalveren.addon.file.proto.FileCallback;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One file call run on the manager's worker: the file's text is kept in the manager's cache
 * after a read or write, and dropped on delete. A path outside the base folder or an I/O error
 * answers onError.
 */
abstract class FileTask implements Runnable {
    final FileManagerImpl manager;
    final String path;
    final FileCallback callback;

    FileTask(FileManagerImpl manager, String path, FileCallback callback) {
        this.manager = manager;
        this.path = path;
        this.callback = callback;
    }

    abstract String work(File file) throws IOException;

    @Override
    public final void run() {
        String result;
        try {
            File file = new File(manager.resolvePath(path));
            synchronized (manager.openedPaths) {
                manager.openedPaths.add(file.getPath());
            }
            result = work(file);
        } catch (IOException | IllegalArgumentException e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onSuccess(result);
    }

    String read(File file) throws IOException {
        synchronized (manager.cache) {
            String cached = manager.cache.get(file.getPath());
            if (cached != null) {
                return cached;
            }
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        remember(file, text);
        return text;
    }

    void write(File file, String text) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot make " + parent);
        }
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        remember(file, text);
    }

    void remember(File file, String text) {
        synchronized (manager.cache) {
            if (text == null) {
                manager.cache.remove(file.getPath());
            } else {
                manager.cache.put(file.getPath(), text);
            }
        }
    }

    static List<String> lines(String text) {
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split("\n", -1)));
    }
}
