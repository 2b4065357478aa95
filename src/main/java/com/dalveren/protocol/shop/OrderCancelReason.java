/*
 * Maps each order cancellation reason to a fixed integer that Wire's ProtoEnum exposes through
 * getValue for protobuf encoding. Codes fall into ranges: 0 to 6 for general reasons, 100s for
 * payment, 200s for logistics, 300s for backend, 400 for the rule engine, plus 801 and 901.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum OrderCancelReason implements ProtoEnum {
    CANCEL_REASON_NONE(0),
    CANCEL_REASON_OUT_OF_STOCK(1),
    CANCEL_REASON_CUSTOMER_REQUEST(2),
    CANCEL_REASON_UNDELIVERABLE_AREA(3),
    CANCEL_REASON_CANNOT_SUPPORT_COD(4),
    CANCEL_REASON_LOST_PARCEL(5),
    CANCEL_REASON_GAME_COMPLETED(6),
    CANCEL_REASON_SYSTEM_UNPAID(100),
    CANCEL_REASON_SYSTEM_UNDERPAID(101),
    CANCEL_REASON_SYSTEM_PAYMENT_REJECTED(102),
    CANCEL_REASON_LOGISTICS_REQUEST_CANCELED(200),
    CANCEL_REASON_LOGISTICS_PICKUP_FAILED(201),
    CANCEL_REASON_LOGISTICS_DELIVERY_FAILED(202),
    CANCEL_REASON_LOGISTICS_COD_REJECTED(203),
    CANCEL_REASON_BACKEND_LOGISTICS_NOT_STARTED(204),
    CANCEL_REASON_TWS_CANCEL(205),
    CANCEL_REASON_BACKEND_ESCROW_TERMINATED(300),
    CANCEL_REASON_BACKEND_INACTIVE_SELLER(301),
    CANCEL_REASON_BACKEND_SELLER_DID_NOT_SHIP(302),
    CANCEL_REASON_RULE_ENGINE_AUTO_CANCEL(400),
    CANCEL_REASON_LOGISTICS_ISSUE(801),
    CANCEL_REASON_FRAUD_CASE(901);
    
    /**
     * Set once by the constructor and returned unchanged by getValue, so renumbering a constant
     * changes its encoded value.
     */
    private final int value;

    private OrderCancelReason(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
