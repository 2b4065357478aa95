package com.dalveren.shpssdkbank;

/** One risk as RiskDetector collects it: the native type bit, its extra text and the kind of that text. */
public class SPSAssessRisk {
    private final int type;
    private final String extInfo;
    private final int extInfoType;

    public SPSAssessRisk(int type, String extInfo, int extInfoType) {
        this.type = type;
        this.extInfo = extInfo;
        this.extInfoType = extInfoType;
    }

    public int getType() {
        return type;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public int getExtInfoType() {
        return extInfoType;
    }
}
