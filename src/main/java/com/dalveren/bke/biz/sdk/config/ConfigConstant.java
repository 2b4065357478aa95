/*
 * Module-name keys, one for the auth center and one for the app.
 */
package com.dalveren.bke.biz.sdk.config;

public interface ConfigConstant {

    String MODULE_AUTH_CENTER = "AuthCenter";
    String MODULE_APP = "APP";

}
