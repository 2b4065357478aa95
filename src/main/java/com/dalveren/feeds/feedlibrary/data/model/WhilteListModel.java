/*
 * Holds two boolean flags that both default to false and can be passed between Android components
 * as a Parcelable or stored through Java serialization.
 */
package com.dalveren.feeds.feedlibrary.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WhilteListModel implements Parcelable, Serializable {
    public boolean hasPulled = false; // 是否已经查看过白名单
    public boolean isWhiteList = false; // 是否为白名单

    public WhilteListModel() {

    }

    /**
     * Reads hasPulled then isWhiteList; this order must match writeToParcel, and any nonzero byte
     * counts as true.
     */
    protected WhilteListModel(Parcel in) {
        hasPulled = in.readByte() != 0;
        isWhiteList = in.readByte() != 0;
    }

    public static final Creator<WhilteListModel> CREATOR = new Creator<WhilteListModel>() {
        @Override
        public WhilteListModel createFromParcel(Parcel in) {
            return new WhilteListModel(in);
        }

        @Override
        public WhilteListModel[] newArray(int size) {
            return new WhilteListModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasPulled ? 1 : 0));
        dest.writeByte((byte) (isWhiteList ? 1 : 0));
    }
}
