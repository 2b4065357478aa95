/*
 * Parcelable, Gson-serialized environment settings made of a DR domain list, a machine-room id and
 * a tracking domain. deepCopy and equal let a holder hand out snapshots and detect changes by
 * value, and the Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.dalveren.bke.lib.net.env;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.ArrayList;

public class EnvConfig implements Parcelable {
    public static final int ENV_LIVE = 1;
    public static final int ENV_DR = 2;
    public static final int FORCE_ENV_LIVE = 3;
    public static final int FORCE_ENV_DR = 4;
    @SerializedName("drDomainList")
    public ArrayList<String> drDomainList = new ArrayList<>();
    // 机房id
    @SerializedName("machineRoom")
    public int machineRoom;
    // 打点域名
    @SerializedName("trackingDrDomain")
    public String trackingDrDomain;

    public EnvConfig deepCopy() {
        ArrayList<String> cacheDr = new ArrayList<>();
        EnvConfig envConfigCopy = new EnvConfig();
        // A fresh list is made so edits to the copy's list never reach this instance; a null list
        // stays null, and the String elements are immutable, so sharing them is harmless.
        envConfigCopy.drDomainList = drDomainList == null ? null : new ArrayList<>(drDomainList);
        envConfigCopy.machineRoom = machineRoom;
        envConfigCopy.trackingDrDomain = trackingDrDomain;
        return envConfigCopy;
    }

    /**
     * Value comparison: machineRoom and trackingDrDomain must match, and the lists must be both
     * null or the same size with equal elements at each index. A null list never matches an empty
     * one, and order counts, so [a, b] against [b, a] returns false.
     */
    public boolean equal(EnvConfig sourceConfig) {
        if (sourceConfig == null) {
            return false;
        }
        if (this.machineRoom != sourceConfig.machineRoom ||
                !compare(this.trackingDrDomain, sourceConfig.trackingDrDomain)
        ) {
            return false;
        } else {
            if (this.drDomainList == null && sourceConfig.drDomainList == null) {
                return true;
            }
            if (this.drDomainList != null && sourceConfig.drDomainList != null && this.drDomainList.size() == sourceConfig.drDomainList.size()) {
                for (int i = 0; i <= this.drDomainList.size() - 1; i++) {
                    if (!compare(this.drDomainList.get(i), sourceConfig.drDomainList.get(i))) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Null-aware string match: two nulls match, while a null and a non-null never do.
     */
    private boolean compare(String one, String other) {
        return one == null ? other == null : one.equals(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (list, int, string) must match the Parcel constructor, or every later
        // field would be read from the wrong slot.
        dest.writeStringList(drDomainList);
        dest.writeInt(machineRoom);
        dest.writeString(trackingDrDomain);
    }

    public EnvConfig() {
    }

    /**
     * Reads back in the same order writeToParcel wrote, so the list is rebuilt first.
     */
    public EnvConfig(Parcel in) {
        this.drDomainList = in.createStringArrayList();
        this.machineRoom = in.readInt();
        this.trackingDrDomain = in.readString();
    }

    public static final Creator<EnvConfig> CREATOR = new Creator<EnvConfig>() {
        @Override
        public EnvConfig createFromParcel(Parcel source) {
            return new EnvConfig(source);
        }

        @Override
        public EnvConfig[] newArray(int size) {
            return new EnvConfig[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Renders the fields as JSON through Gson, which keeps logs readable and matches the
        // SerializedName keys.
        return GsonUtils.toJson(this);
    }

}
