package com.dalveren.bke.lib.media.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture on the device or uploaded: two items are the same picture when their paths are.
 */
public class ImageItem implements Parcelable {
    public String name;
    public String path;
    public long size;
    public String mimeType;
    public long addTime;
    public String uri;
    public String uid;
    public String img48Url;
    public String imgOrgUrl;
    public boolean select;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        mimeType = in.readString();
        addTime = in.readLong();
        uri = in.readString();
        uid = in.readString();
        img48Url = in.readString();
        imgOrgUrl = in.readString();
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeLong(addTime);
        dest.writeString(uri);
        dest.writeString(uid);
        dest.writeString(img48Url);
        dest.writeString(imgOrgUrl);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && TextUtils.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
