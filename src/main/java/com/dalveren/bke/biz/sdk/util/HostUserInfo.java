package com.dalveren.bke.biz.sdk.util;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped host user profile. Every field is a String, and each JSON key is fixed by its
 * annotation, so renaming a field keeps the key.
 */
public class HostUserInfo{
    // host user id
    @SerializedName("hostUserID")
    public String hostUserID;
    // host user nick name
    @SerializedName("hostUserNickName")
    public String hostUserNickName;
    // host user name
    @SerializedName("hostUserName")
    public String hostUserName;
    // host user email
    @SerializedName("hostEmail")
    public String hostEmail;
    // host user status
    @SerializedName("hostStatus")
    public String hostStatus;
    // host user phone number
    @SerializedName("hostPhone")
    public String hostPhone;
    // host user region code
    @SerializedName("hostCyCode")
    public String hostCyCode;
    // host user avatar address
    @SerializedName("hostAvatarURLString")
    public String hostAvatarURLString;

}
