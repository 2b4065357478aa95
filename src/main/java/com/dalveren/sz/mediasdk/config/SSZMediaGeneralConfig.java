package com.dalveren.sz.mediasdk.config;

import java.io.Serializable;

/** Who runs a job: the business, how it is integrated (2: the album is the entry page) and the user. */
public class SSZMediaGeneralConfig implements Serializable {
    private String businessId = "";
    private int integrationType;
    private String rnSource = "";
    private String shopID = "";
    private int accountType;
    private long userID;
    private long sellerUserID;

    public String getBusinessId() {
        return businessId;
    }

    public int getIntegrationType() {
        return integrationType;
    }

    public String getRNSource() {
        return rnSource;
    }

    public String getShopID() {
        return shopID;
    }

    public int getAccountType() {
        return accountType;
    }

    public long getUserID() {
        return userID;
    }

    public long getSellerUserID() {
        return sellerUserID;
    }
}
