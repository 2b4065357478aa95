/*
 * Gson-mapped settings for one navigation bar button: side 0 or 1 means left or right, and type 0
 * or 1 means arrow or close. Field initializers remain as defaults when the JSON omits a key.
 */
package com.dalveren.bke.biz.sdk.webview;

import com.google.gson.annotations.SerializedName;

public class NavigationBarInfo {
    public static final int SIDE_LEFT = 0;
    public static final int SIDE_RIGHT = 1;

    public static final int TYPE_ARROW = 0;
    public static final int BACK_TYPE_CLOSE = 1;

    @SerializedName("side")
    public int side = SIDE_LEFT;

    @SerializedName("title")
    public String buttonTitle;

    @SerializedName("type")
    public int type = TYPE_ARROW;

    @SerializedName("needInterceptClick")
    public boolean needInterceptClick = false;

    @SerializedName("clickObserverTag")
    public String clickObserverTag = "";

}
