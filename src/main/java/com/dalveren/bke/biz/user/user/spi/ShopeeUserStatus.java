package com.dalveren.bke.biz.user.user.spi;

/** The state of the linked shop account, with the code that the bank's server takes. */
public enum ShopeeUserStatus {
    DELETED(0), NORMAL(1), BANNED(2), FROZEN(3);

    private final int value;

    ShopeeUserStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
