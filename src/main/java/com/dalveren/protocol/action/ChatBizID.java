package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/** The business that a chat conversation belongs to, as the chat server numbers it. */
public enum ChatBizID implements ProtoEnum {
    CHAT_BIZ_ID_NORMAL_CHAT(0),
    CHAT_BIZ_ID_SHOPEE_FOOD_CHAT(1),
    CHAT_BIZ_ID_SPX_INSTANT_CHAT(2),
    CHAT_BIZ_ID_SPX_LOGISTICS_CHAT(3),
    CHAT_BIZ_ID_BUYER_FOOD_DRIVER_CHAT(4);

    private final int value;

    ChatBizID(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
