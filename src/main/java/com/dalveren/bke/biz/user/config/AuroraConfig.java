/*
 * Serializable Gson model of the Aurora settings that AuroraConfigUtils writes as raw JSON keys;
 * its defaults (eyebrow raise on, tracker "v6", product line "banking") equal the values that
 * builder puts.
 */
package com.dalveren.bke.biz.user.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuroraConfig implements Serializable {

    public AuroraConfig()
    {
    }

    @SerializedName("maximumNotOneFaceTimes")
    public int maximumNotOneFaceTimes;
    @SerializedName("decisionLogicVersion")
    public String decisionLogicVersion;
    @SerializedName("turnInteractionOn")
    public boolean turnInteractionOn;
    @SerializedName("turnEyebrowRaiseOn")
    public boolean turnEyebrowRaiseOn = true;//控制挑眉是否开启
    @SerializedName("turnEyeBlinkCheckOn")
    public boolean turnEyeBlinkCheckOn;//控制是否眨眼检测
    @SerializedName("dataTrackerVersion")
    public String dataTrackerVersion = "v6";
    @SerializedName("extraType")
    public int extraType;
    @SerializedName("env")
    public String env;
    @SerializedName("region")
    public String region;
    @SerializedName("productLine")
    public String productLine = "banking";
    @SerializedName("userId")
    public String userId;

    /**
     * Same value as the private constant in AuroraConfigUtils that is written to
     * maximumNotOneFaceTimes.
     */
    final public static int MULTI_FACE_TO_AVOID_FRAUD = 3;


}
