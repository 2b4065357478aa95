/*
 * Lists the four message kinds, with the wire values 0 to 3 that getValue returns.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.ProtoEnum;

public enum MsgKind implements ProtoEnum {
	// 系统消息
	SYSTEM(0),
	// 私有消息
	PRIVATE(1),
	// 普通消息
	NORAML(2),
	// 广播消息(所有在线用户)
	BROADCAST(3);

	private final int value;

	private MsgKind(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
