/*
 * Deprecated Gson-mapped record holding a history id string and two flags, renamed to snake_case
 * JSON keys.
 */
package com.dalveren.seabanktracker.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class NavigationHistoryEntry {
    @SerializedName("history_id")
    private String historyId;

    @SerializedName("is_initial")
    private boolean isInitial;

    @SerializedName("is_back")
    private boolean isBack;

}
