package com.dalveren.bke.lib.hotupdate.res.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** File helpers of the translation store; paths are absolute strings. */
public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }

    public static boolean isDir(String path) {
        File file = getFileByPath(path);
        return file != null && file.isDirectory();
    }

    /** True when the folder is there afterwards. */
    public static boolean createOrExistsDir(String path) {
        File dir = getFileByPath(path);
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** True when the file is there afterwards; makes its folder as needed. */
    public static boolean createOrExistsFile(String path) {
        File file = getFileByPath(path);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file or a whole folder; true when nothing is left. */
    public static boolean delete(String path) {
        File file = getFileByPath(path);
        return file == null || deleteFile(file);
    }

    public static boolean deleteDir(String path) {
        return delete(path);
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /** The file's UTF-8 text, or "" when it can't be read. */
    public static String readContent(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** Gives the file a new name in its folder, replacing a file of that name. */
    public static boolean rename(String path, String newName) {
        File file = getFileByPath(path);
        if (file == null || !file.exists() || newName == null || newName.isEmpty()) {
            return false;
        }
        File target = new File(file.getParentFile(), newName);
        if (target.equals(file)) {
            return true;
        }
        if (target.exists() && !target.delete()) {
            return false;
        }
        return file.renameTo(target);
    }
}
