package com.dalveren.plugins.accountfacade.data.model;

/** The signed-in account, as the features see it. */
public interface UserInfo {
    /** Whether the shop is the signed-in user's own. */
    boolean isMyShop(long shopId);

    boolean isLoggedIn();
}
