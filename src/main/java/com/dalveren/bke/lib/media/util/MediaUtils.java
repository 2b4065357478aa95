/*
 * Finds a file's media-store row through a content URI built from its path and turns the first row
 * into a Photo paired with its album (bucket) display name. When SystemUtils.beforeAndroidTen() is
 * false, the Photo's path holds a content URI built from the row id, in the collection picked by
 * mime type, instead of the DATA column value. Returns null when no URI, cursor or row is found.
 */
package com.dalveren.bke.lib.media.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.util.Pair;

import com.dalveren.bke.lib.media.bean.Photo;

import java.io.File;

public class MediaUtils {

    /**
     * 通过本地文件的Uri获取本地图片信息(文件名\路径\大小......)
     */
    @SuppressLint("Range")
    public static Pair<String, Photo> getPhoto(Context context, File file) {
        // Returns null before any query when no URI is produced for the path.
        Uri fileUri = UriUtils.getUriByPath(context, file.getPath());
        if (fileUri == null) {
            return null;
        }
        // A null projection requests all columns, so every column read below comes from this one
        // row.
        Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Any runtime exception closes the cursor and is rethrown; the found-row and empty-result
        // paths close it themselves.
        try {
        // Only the first row is read; an empty result falls through to return null.
        if (cursor.moveToFirst()) {

            String name;
            String path;
            String mime;
            String bucketName;

            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            path = data;
            mime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
            name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            long addDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
            bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

            if (!SystemUtils.beforeAndroidTen()) {
                // Matching is by substring: "image/gif" sets both isImage and isGif and picks the
                // images collection, "video/mp4" picks the video collection, and anything else,
                // such as "audio/mpeg", the general external files collection.
                boolean isVideo = mime.contains("video");
                Uri uri;
                boolean isImage = mime.contains("image");
                boolean isGif = mime.contains("gif");
                if (isImage || isGif) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (isVideo) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    uri = MediaStore.Files.getContentUri("external");
                }
                // Appending the row id, e.g. 42 under the images collection, gives that
                // collection's URI ending in /42, which becomes the Photo path.
                uri = uri.buildUpon().appendPath(String.valueOf(id)).build();
                path = uri.toString();
            }
            // The value passed as addDate is read from DATE_MODIFIED, and 0L fills the slot
            // between height and size by position.
            Photo photo = new Photo(name, path, addDate, width, height, 0L, size, mime);

            // The first element is the bucket display name, the second the Photo.
            Pair<String, Photo> pair = new Pair<>(bucketName, photo);
            cursor.close();
            return pair;
        }
        } catch (RuntimeException e) {
            cursor.close();
            throw e;
        }
        cursor.close();
        return null;
    }

}
