package com.dalveren.bke.biz.user.authcenter;

/**
 * These strings are the keys of AuthCenterErrorCodeHandle's maps and what its lookups return. NULL
 * ("") means no match.
 */
public interface AuthCenterErrorCodeType {
    // Error when getting basic account info
    String UI = "UI";
    // Error when adding tax payer info
    String TP = "TP";
    // Error when adding identity card
    String CA = "CA";
    // Error when getting identity card info
    String DA = "DA";
    // Error when adding a bank card
    String BT = "BT";
    // Error when creating account in OSS
    @Deprecated
    String NA = "NA";
    /**
     * SA is the value for both the SA codes and the FACIAL_VERIFICATION action.
     */
    String SA = "SA";

    String JSB = "JSB";

    String RWA = "RWA";
    String RIA = "RIA";
    String RA = "RA";

    String TMA = "TMA";

    String MBB = "MBB";

    // No error
    String NULL = "";
}
