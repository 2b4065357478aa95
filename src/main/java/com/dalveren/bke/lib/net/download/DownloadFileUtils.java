package com.dalveren.bke.lib.net.download;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/** File helpers of the download task. */
final class DownloadFileUtils {
    private static final String TMP_SUFFIX = ".tmp";

    private DownloadFileUtils() {
    }

    /** The default download folder: "download" in the app's files folder. */
    static String defaultSavePath(Context context) {
        File dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Ends a download's temporary file: a finished "name.tmp" takes the place of "name" (the path
     * DownloadInfo.getFilePath gives); any other file is deleted.
     */
    static void deleteFile(File file) {
        String path = file.getPath();
        if (path.endsWith(TMP_SUFFIX) && file.length() > 0) {
            File target = new File(path.substring(0, path.length() - TMP_SUFFIX.length()));
            target.delete();
            if (file.renameTo(target)) {
                return;
            }
        }
        file.delete();
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
