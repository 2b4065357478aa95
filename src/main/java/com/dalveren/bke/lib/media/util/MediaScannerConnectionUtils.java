/*
 * Requests media-scanner indexing of files given as path strings, File objects or a list; the File
 * and list forms issue one scan request per path.
 */
package com.dalveren.bke.lib.media.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;

public class MediaScannerConnectionUtils {

    public static void refresh(final Context context, final String... paths) {
        // Null mime types let the scanner infer each type, and no completion callback is
        // registered.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                paths,
                null,
                null
        );
    }

    public static void refresh(Context context, File... file) {
        for (File f : file) {
            refresh(context, f.getAbsolutePath());
        }
    }

    public static void refresh(Context context, List<String>  files) {
        for (String f : files) {
            refresh(context, f);
        }
    }
}
