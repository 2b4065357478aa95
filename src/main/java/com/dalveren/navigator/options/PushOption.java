package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * How a push runs: the transition, the request code the new page answers to (-1: none), how many
 * pages below it are finished first (finishCount, the "pop count"), and the page-control
 * strategy, with extra params for the page.
 */
public final class PushOption implements Parcelable {
    public final int animationType;
    public final int requestCode;
    public final int finishCount;
    public final int pageControlStrategy;
    public final JsonObject gsonParams;

    private PushOption(Builder b) {
        animationType = b.animationType;
        requestCode = b.requestCode;
        finishCount = b.finishCount;
        pageControlStrategy = b.pageControlStrategy;
        gsonParams = b.gsonParams;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getPageControlStrategy() {
        return pageControlStrategy;
    }

    public JsonObject getGsonParams() {
        return gsonParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.animationType = animationType;
        b.requestCode = requestCode;
        b.finishCount = finishCount;
        b.pageControlStrategy = pageControlStrategy;
        b.gsonParams = gsonParams;
        return b;
    }

    public static PushOption defaultOption() {
        return builder().build();
    }

    public static PushOption ofAnimationType(int animationType) {
        Builder b = builder();
        b.animationType = animationType;
        return b.build();
    }

    public static PushOption fromAnimType(int animType) {
        return ofAnimationType(animType);
    }

    public static PushOption create(int animationType) {
        return ofAnimationType(animationType);
    }

    public static PushOption create(int animationType, int popCount) {
        Builder b = builder();
        b.animationType = animationType;
        b.finishCount = popCount;
        return b.build();
    }

    public static PushOption withPopCount(int popCount) {
        return create(0, popCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(animationType);
        dest.writeInt(requestCode);
        dest.writeInt(finishCount);
        dest.writeInt(pageControlStrategy);
        dest.writeString(gsonParams == null ? null : gsonParams.toString());
    }

    public static final Creator<PushOption> CREATOR = new Creator<PushOption>() {
        @Override
        public PushOption createFromParcel(Parcel in) {
            Builder b = builder();
            b.animationType = in.readInt();
            b.requestCode = in.readInt();
            b.finishCount = in.readInt();
            b.pageControlStrategy = in.readInt();
            String params = in.readString();
            b.gsonParams = params == null ? null : JsonParser.parseString(params).getAsJsonObject();
            return b.build();
        }

        @Override
        public PushOption[] newArray(int size) {
            return new PushOption[size];
        }
    };

    public static final class Builder {
        public int animationType;
        public int requestCode = -1;
        public int finishCount;
        public int pageControlStrategy;
        public JsonObject gsonParams;

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public PushOption build() {
            return new PushOption(this);
        }
    }
}
