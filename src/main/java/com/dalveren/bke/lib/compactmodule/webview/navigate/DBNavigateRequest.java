/*
 * Navigation request that adds a raw string payload, read from the JSON key data, to the fields of
 * the base request.
 */
package com.dalveren.bke.lib.compactmodule.webview.navigate;

import com.google.gson.annotations.SerializedName;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest;

public class DBNavigateRequest extends NavigateRequest {

    @SerializedName("data")
    String data;

    public String getData () {
        return data;
    }


}
