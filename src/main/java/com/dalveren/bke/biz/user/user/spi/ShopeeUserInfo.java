package com.dalveren.bke.biz.user.user.spi;

/** The linked shop account of the host app's signed-in user. */
public class ShopeeUserInfo {
    private String userId;
    private String userName;
    private String avatar;
    private String phone;
    private String email;
    private ShopeeUserStatus status;

    public ShopeeUserInfo(String userId, String userName, String avatar, String phone, String email,
            ShopeeUserStatus status) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ShopeeUserStatus getStatus() {
        return status;
    }

    public void setStatus(ShopeeUserStatus status) {
        this.status = status;
    }
}
