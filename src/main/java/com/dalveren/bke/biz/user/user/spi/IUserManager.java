package com.dalveren.bke.biz.user.user.spi;

/**
 * The bank's user service: the signed-in user, the session tokens and per-session values. Got from
 * SPIManager; bke.biz.sdk.container.user.implement.UserManagerImpl is the one that the plugin
 * registers.
 */
public interface IUserManager {
    boolean eraseUserInfo();
    String getBirthday();
    String getEntryPointId();
    boolean getNewD();
    int getOcrCount();
    String getPhoneNo();
    String getSoftTokenSeed();
    String getUserId();
    IUserInfo getUserInfo();
    IUserInfo getUserInfoFromStorage();
    String getUserName();
    boolean isLogin();
    boolean isOpendedAccount();
    boolean isPhoneLegit(String phone);
    String dillPhoneNumWithRule(String phone);
    boolean logout();
    void recoverInfo(IUserInfo userInfo, String token);
    void reportLoginErrorEvent(String message);
    void save();
    void setEntryPointId(String entryPointId);
    void setNewD(boolean newD);
    void setOcrCount(int ocrCount);
    void setShopeeUserInfo(ShopeeUserInfo shopeeUserInfo);
    void setSoftTokenSeed(String tokenSeed);
    String getToken();
    String getRefreshToken();
    ShopeeUserInfo getShopeeUserInfo();
    void setToken(String token);
    void setRefreshToken(String token);
    void setUserId(String userId);
    void setUserInfo(IUserInfo userInfo);
    void switchAccount();
    void tokenRefresh();
    void unAuthorized();
    boolean updateUser(IUserInfo userInfo);
    IUserManager init();
    void addUserListeners(IUserListener listener);
    void cleanUserData();
    void forceRequestUpdate(ResultCallBack<IUserInfo> callback);

    /** A listener of the user service, kept by UserManagerHelper. */
    interface IUserListener {
    }
}
