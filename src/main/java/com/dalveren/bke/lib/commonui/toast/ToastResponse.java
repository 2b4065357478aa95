package com.dalveren.bke.lib.commonui.toast;

import com.google.gson.annotations.SerializedName;

/** A bank call's plain answer to JS: a status code (1 done). */
public class ToastResponse {
    @SerializedName("status")
    private final int status;

    public ToastResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
