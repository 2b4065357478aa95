package com.dalveren.bke.biz.sdk.interfaces;

import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;

/** What the host app gives the bank SDK: the signed-in host user and whether to log. */
public interface IProvider {
    ShopeeUserInfo getShopeeUserInfo();

    boolean enableLog();
}
