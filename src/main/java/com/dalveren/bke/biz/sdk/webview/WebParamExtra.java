/*
 * Gson target for a web page's JSON extras: an optional title and an array of navigation bar
 * button settings.
 */
package com.dalveren.bke.biz.sdk.webview;

import com.google.gson.annotations.SerializedName;

public class WebParamExtra {

    @SerializedName("webTitle")
    String webTitle;
    @SerializedName("navigationOptions")
    NavigationBarInfo []navigationOptions;

    public NavigationBarInfo[] getNavigationOptions() {
        return navigationOptions;
    }

    public String getWebTitle() {
        return webTitle;
    }
}
