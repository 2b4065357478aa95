package com.dalveren.sharing;

import com.dalveren.sharing.model.ShareResult;

/** Gets the outcome of a share. */
public interface ShareCallback {
    void onResult(ShareResult result);
}
