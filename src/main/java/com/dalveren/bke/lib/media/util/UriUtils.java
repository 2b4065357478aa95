package com.dalveren.bke.lib.media.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/** Between a media file's path and its content URI in the media store. */
public final class UriUtils {

    private UriUtils() {
    }

    /** The media store URI of the image at the path, or null when the store does not have it. */
    public static Uri getUriByPath(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return images.buildUpon().appendPath(String.valueOf(cursor.getLong(0))).build();
            }
        }
        return null;
    }

    /** The file path of a content or file URI, or null when it has none. */
    public static String getPathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path != null && new File(path).isAbsolute() ? path : null;
            }
        }
        return null;
    }
}
