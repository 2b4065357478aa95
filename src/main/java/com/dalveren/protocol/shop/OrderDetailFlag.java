/*
 * Order detail flags exposed as Wire protobuf enum values through getValue.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

/**
 * Each value is a distinct power of two (1, 2, 4, 8, 65536, 131072), so several flags can share
 * one integer bit mask.
 */
public enum OrderDetailFlag implements ProtoEnum {
    SELLER_SEEN_ORDER_DETAIL_AFTER_SHIPPING_READY(1),
    SERVICE_BY_SHOPEE(2),
    BLOCK_MANUAL_SHIPPING(4),
    IS_WELCOME_PACKAGE(8),
    SHOP_SUPPORT_RECEIPT(65536),
    FAST_ESCROW(131072);
    
    private final int value;

    private OrderDetailFlag(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
