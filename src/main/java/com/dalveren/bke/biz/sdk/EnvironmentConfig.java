/*
 * Holds the list of API host base addresses. initEnv hands the whole array to the environment
 * handler obtained from AdapterCore. The inline comments label each entry by its index, and which
 * entry gets used is left to that handler.
 */
package com.dalveren.bke.biz.sdk;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class EnvironmentConfig {

    /**
     * Entries are labeled by position, so inserting or reordering them changes which environment
     * each index refers to.
     */
    private static final String[] sHostUrls = new String[]{
            "https://sdkapi.bank.example", //0 正式版本
            "https://sdkapi-uat1.uat.bank.example",//1 uat
            "https://sdkapi-sit1.test-stable.bank.example",//2 stable
            "https://sdkapi-dev1.test.bank.example",//3 dev1
            "https://sdkapi-sit2.test-stable.bank.example", //4 stable
            "https://sdkapi-dev2.test.bank.example",//5 dev2
            "https://sdkapi-uat2.uat.bank.example",//6 uat
            "https://sdkapi.staging.bank.example"  //7staging
    };


    public static void initEnv() {
        // Passes a reference to this static array to the handler.
        AdapterCore.getAppEnvHandler().setHostUrls(sHostUrls);
    }

}
