package com.dalveren.sz.mediasdk.media;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the album (a media store bucket, or the "all media" folder with bucket id -1). The
 * loader hands folders on as rows of a cursor with the columns named here.
 */
public class SSZLocalMediaFolder implements Serializable {
    public static final String COLUMN_NAME = "folder_name";
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_FIRST_PATH = "first_path";
    public static final String[] COLUMNS = {COLUMN_NAME, COLUMN_BUCKET_ID, COLUMN_COUNT, COLUMN_FIRST_PATH};

    private String name;
    private int bucketId;
    private int imageNum;
    private String firstImagePath;
    public final List<SSZLocalMedia> images = new ArrayList<>();

    public SSZLocalMediaFolder(String name, int bucketId) {
        this.name = name;
        this.bucketId = bucketId;
    }

    /** The folder at the cursor's current row. */
    public static SSZLocalMediaFolder valueOf(Cursor cursor) {
        SSZLocalMediaFolder folder = new SSZLocalMediaFolder(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BUCKET_ID)));
        folder.imageNum = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COUNT));
        folder.firstImagePath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FIRST_PATH));
        return folder;
    }

    public void add(SSZLocalMedia media) {
        if (images.isEmpty()) {
            firstImagePath = media.getPath();
        }
        images.add(media);
        imageNum = images.size();
    }

    public String getName() {
        return name;
    }

    public int getBucketId() {
        return bucketId;
    }

    public int getImageNum() {
        return imageNum;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
