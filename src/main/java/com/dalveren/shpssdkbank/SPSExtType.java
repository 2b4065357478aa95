package com.dalveren.shpssdkbank;

/** An extended risk for the host: type 100 malware, 101 screen sharing, 102..104 others, with its extra text. */
public class SPSExtType {
    private int type;
    private String extInfo;
    private int extInfoType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public int getExtInfoType() {
        return extInfoType;
    }

    public void setExtInfoType(int extInfoType) {
        this.extInfoType = extInfoType;
    }
}
