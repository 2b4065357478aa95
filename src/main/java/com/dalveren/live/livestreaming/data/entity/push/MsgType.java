/*
 * Lists message type codes in four bands of 1000, each bounded by a FLOOR and a CEIL constant:
 * system 1000 to 1999, private 2000 to 2999, normal 3000 to 3999 and broadcast 4000 to 4999; for
 * example HOST_WARNING 0x7d2 is 2002, inside the private band.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum {
	// Session系统相关
	SYS_MSG_FLOOR(0x3e8),
	SESSION_LIKE_CNT(0x3e9),
	SESSION_CCU(0x3ea),
	// message:ItemCntMsg
	SESSION_ITEM_CNT(0x3eb),
	SESSION_END(0x3ec),
	SESSION_SHOW_ITEM(0x3ed),
	SESSION_SHOW_VOUCHER(0x3ee),
	SESSION_PIN_COMMENT(0x3ef),
	SYS_MSG_CEIL(0x7cf),
	// 私有消息
	PRIVATE_MSG_FLOOR(0x7d0),
	HOST_TERMINATE(0x7d1),
	// message:HostWarnMsg
	HOST_WARNING(0x7d2),
	USER_BAN(0x7d3),
	VOUCHER_CLAIM(0x7d4),
	PRIVATE_MSG_CEIL(0xbb7),
	// 普通消息
	NORMAL_MSG_FLOOR(0xbb8),
	JOIN_SESSION(0xbb9),
	USER_SHARE(0xbba),
	USER_BUY(0xbbb),
	USER_FOLLOW(0xbbc),
	NORMAL_MSG_CEIL(0xf9f),
	// 广播消息
	BROADCAST_MSG_FLOOR(0xfa0),
	BROADCAST_MSG_CEIL(0x1387);

	private final int value;

	private MsgType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
