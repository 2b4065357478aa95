package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * The signed-in user as the bank library sees it.
 */
public interface IUserHandler {
    String getUserId();
    String getUserName();
    String getPhoneNo();
    String getFirstName();
    String getLastName();
    String getToken();
    boolean isLogin();
    void logout(int code, boolean flag);
    void setCardNum(String card);
    String getSoftTokenSeed();
    void setSoftTokenSeed(String softTokenSeed);
    String getSoftTokenSeed(String cacheKey);
    void setSoftTokenSeed(String cacheKey, String softTokenSeed);
    void unAuthorized();
}
