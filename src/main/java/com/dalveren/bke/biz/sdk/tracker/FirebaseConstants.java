/*
 * Declares string constants: the name of an SDK init event and, in Param, four parameter key
 * names.
 */
package com.dalveren.bke.biz.sdk.tracker;

public class FirebaseConstants {
    public static final String EVENT_SDK_INIT = "sdb_init";

    public interface Param {
        String SDK_VERSION = "sdk_version_name";
        String DEVICE_ID = "device_id";
        String SHOPEE_VERSION_CODE = "shopee_version_code";
        String SHOPEE_VERSION_NAME = "shopee_version_name";
    }
}
