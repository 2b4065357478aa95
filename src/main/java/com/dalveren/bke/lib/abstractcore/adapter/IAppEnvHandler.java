package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

/**
 * The app's environment: hosts per environment index, language, region and country.
 */
public interface IAppEnvHandler {
    String[] getHostUrls();
    IAppEnvHandler setHostUrls(String[] hosts);
    String getHostUrl(int env);
    String getHostUrl();
    String getWebHostUrl(int env);
    IAppEnvHandler setWebHostUrls(String[] webHostUrls);
    IAppEnvHandler setEnvHost(int env, String host);
    IAppEnvHandler setEnvHost(int env, String host, String chatHost);
    void changeLanguage(Context context);
    String getLanguage();
    IAppEnvHandler setLanguage(String language);
    String language();
    String getRegion();
    String getCountry();
    String getCyCode();
    IAppEnvHandler setCyCode(String cyCode);
    int getEnv();
    IAppEnvHandler setEnv(int env);
    String getEnvName();
    String getEnvName(int env);
    boolean isProductionEnv();
    boolean isLive();
    boolean isUat();
    boolean isStaging();
    String getDefaultHost();
    String getDefaultHost(int env);
    IAppEnvHandler setDefaultHosts(String[] defaultHosts);
    String getLiveChatHost();
    IAppEnvHandler switchToHost(String host);
    boolean isBkeHost(String host);
    IAppEnvHandler setTransifyUrls(String[] urls);
    String getTransifyUrl();
    IAppEnvHandler setTrackingUrls(String[] urls);
    String getTrackingUrl();
    IAppEnvHandler initInternalEnv();
}
