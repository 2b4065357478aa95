/*
 * Carries an image's original resolution text and original file size, which can be moved either as
 * an Android Parcel or by Java serialization. The Parcel constructor and writeToParcel must handle
 * the fields in the same order, the string first and then the int. Changing one order without the
 * other would swap the data.
 */
package com.dalveren.feeds.feedlibrary.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OriginImageInfo implements Parcelable, Serializable {
    private String original_resolution;
    private int original_file_size;

    public OriginImageInfo() {
    }

    /**
     * Reads the resolution before the size, in the same order that writeToParcel writes them.
     */
    protected OriginImageInfo(Parcel in) {
        original_resolution = in.readString();
        original_file_size = in.readInt();
    }

    public static final Creator<OriginImageInfo> CREATOR = new Creator<OriginImageInfo>() {
        @Override
        public OriginImageInfo createFromParcel(Parcel in) {
            return new OriginImageInfo(in);
        }

        @Override
        public OriginImageInfo[] newArray(int size) {
            return new OriginImageInfo[size];
        }
    };

    public String getOriginal_resolution() {
        // A null resolution comes back as an empty string, but the field itself stays null and is
        // written to the Parcel that way.
        return original_resolution==null?"":original_resolution;
    }

    public void setOriginal_resolution(String original_resolution) {
        this.original_resolution = original_resolution;
    }

    public int getOriginal_file_size() {
        return original_file_size;
    }

    public void setOriginal_file_size(int original_file_size) {
        this.original_file_size = original_file_size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(original_resolution);
        dest.writeInt(original_file_size);
    }

}
