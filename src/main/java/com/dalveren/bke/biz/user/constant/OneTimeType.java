package com.dalveren.bke.biz.user.constant;

/** Which one-time credential the bank sent: a password or a PIN. Passed in bundles. */
public enum OneTimeType {
    ONETIMEPASSWORD, ONETIMEPIN
}
