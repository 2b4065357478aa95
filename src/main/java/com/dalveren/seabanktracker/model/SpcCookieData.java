/*
 * Gson mapping of four upper-case JSON keys onto public string fields. Any key missing from the
 * JSON leaves its field null.
 */
package com.dalveren.seabanktracker.model;

import com.google.gson.annotations.SerializedName;

public class SpcCookieData {
    @SerializedName("SPC_U")
    public String spcUser;

    @SerializedName("SPC_T_ID")
    public String spcTokenId;

    @SerializedName("SPC_T_IV")
    public String spcTokenIv;

    @SerializedName("SPC_F")
    public String spcFingerprint;
}
