package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reading and writing text files.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Closes quietly; null is allowed. */
    /** The extension of the file name in lower case ("a/B.PDF" gives "pdf"), or "" without one. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new java.io.File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** The file path of a content or file URI text, or the text itself when it has none. */
    public static String uriToPath(Context context, String uriText) {
        String path = com.dalveren.bke.lib.media.util.UriUtils.getPathByUri(context, android.net.Uri.parse(uriText));
        return path != null ? path : uriText;
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more to do with a stream that can't close
        }
    }

    /** The UTF-8 text of an asset; "" when it can't be read. */
    public static String getStringByAssetFile(Context context, String assetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        } finally {
            safeClose(in);
        }
    }

    /** Writes the text as UTF-8 to dir/fileName, making the folder and replacing the file. */
    public static void writeStringToFile(String content, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        OutputStream out = new FileOutputStream(new File(folder, fileName));
        try {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } finally {
            safeClose(out);
        }
    }
}
