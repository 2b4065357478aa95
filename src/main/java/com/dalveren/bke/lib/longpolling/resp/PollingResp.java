/*
 * Response body holding the pulled update items under "content".
 */
package com.dalveren.bke.lib.longpolling.resp;

import com.google.gson.annotations.SerializedName;

public class PollingResp {
    @SerializedName("content")
    public PollingContent[] content;
}
