package com.dalveren.bke.biz.user.user.spi;

import java.io.Serializable;

/**
 * The signed-in user's profile as the bank's screens read and change it; data.User is the one
 * that the app stores.
 */
public interface IUserInfo extends Serializable, Cloneable {
    void cacheUserInfoFieldsUsedPreLogin();
    void cleanUserInfoFieldsUsedPreLoginCache();
    boolean save();
    String getPhoneNo();
    String getUserId();
    String getUserName();
    String getFirstName();
    String getLastName();
    String getMiddleName();
    String getNickName();
    String getSex();
    String getStatus();
    String getEmail();
    String getAvatar();
    String getBiometricEnable();
    String getCyCode();
    String getClientStatus();
    String getAccStatus();
    String getBirthday();
    long getShopeeUid();
    String getShopeeName();
    String getShopeeAvatar();
    String getShopeePhone();
    String getShopeeEmail();
    int getShopeeStatus();
    long getShopeeLinkTime();
    String getLoginTypes();
    String getAmlPeriodicReviewStatus();
    String getAmlNextReviewDate();
    int getBindStatus();
    boolean getContractStatus();
    boolean isOpendedAccount();
    String getMaskPhoneNo();
    String getMaskUserName();
    String getPhoneHash();
    void setPhoneNo(String phoneNo);
    void setUserId(String userId);
    void setUserName(String userName);
    void setFirstName(String firstName);
    void setLastName(String lastName);
    void setMiddleName(String middleName);
    void setNickName(String nickName);
    void setSex(String sex);
    void setStatus(String status);
    void setEmail(String email);
    void setAvatar(String avatarUrl);
    void setBiometricEnable(String biometricEnable);
    void setCyCode(String cyCode);
    void setClientStatus(String clientStatus);
    void setAccStatus(String accStatus);
    void setBirthday(String dob);
    void setShopeeUid(long shopeeUid);
    void setShopeeName(String shopeeName);
    void setShopeePhone(String shopeePhone);
    void setShopeeEmail(String shopeeEmail);
    void setShopeeAvatar(String shopeeAvatar);
    void setShopeeStatus(int shopeeStatus);
    void setShopeeLinkTime(long shopeeLinkTime);
    void setLoginTypes(String loginTypes);
    void setBindStatus(int bindStatus);
    void setContractStatus(boolean contractStatus);
    void eraseInMemory();
    IUserInfo clone();
    boolean merge(IUserInfo userInfo);
}
