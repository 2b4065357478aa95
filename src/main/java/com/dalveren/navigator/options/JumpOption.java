package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * How a jump runs: a jump goes back to a page already in the stack (clearing those above it) and
 * hands it the path; the page gets this option in its intent.
 */
public final class JumpOption implements Parcelable {
    public final JsonObject gsonParams;
    public final int animType;
    public final boolean clearTop;

    public JumpOption(JsonObject gsonParams, int animType, boolean clearTop) {
        this.gsonParams = gsonParams == null ? new JsonObject() : gsonParams;
        this.animType = animType;
        this.clearTop = clearTop;
    }

    public int getAnimType() {
        return animType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gsonParams.toString());
        dest.writeInt(animType);
        dest.writeInt(clearTop ? 1 : 0);
    }

    public static final Creator<JumpOption> CREATOR = new Creator<JumpOption>() {
        @Override
        public JumpOption createFromParcel(Parcel in) {
            JsonObject params = JsonParser.parseString(in.readString()).getAsJsonObject();
            return new JumpOption(params, in.readInt(), in.readInt() == 1);
        }

        @Override
        public JumpOption[] newArray(int size) {
            return new JumpOption[size];
        }
    };
}
