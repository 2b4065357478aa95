/*
 * Wraps a single warning text in a Wire message; the MsgType comments pair it with HOST_WARNING.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class HostWarnMsg extends Message {
	private static final long serialVersionUID = 0L;

	// 警告消息
	public static final String DEFAULT_MSG = "";
	@ProtoField(
		tag = 1,
		type = STRING
	)
	public final String msg;

	public HostWarnMsg(String msg) {
		this.msg = msg;
	}

	private HostWarnMsg(Builder builder) {
		this(builder.msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof HostWarnMsg)) return false;
		HostWarnMsg o_ = (HostWarnMsg) o;
		return equals(msg, o_.msg);
	}

	@Override
	public int hashCode() {
		// The hash is the msg string's own hash, cached in the inherited field; a null msg gives
		// 0, and a 0 result is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = msg != null ? msg.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<HostWarnMsg> {

		public String msg;

		public Builder() {
		}

		/**
		 * Copies the message's field so an existing message can be edited into a new one; with a
		 * null message the field stays null.
		 */
		public Builder(HostWarnMsg message) {
			super(message);
			if (message == null) return;
			this.msg = message.msg;
		}

		/**
		 * 警告消息
		 */
		public Builder msg(String msg) {
			this.msg = msg;
			return this;
		}

		@Override public HostWarnMsg build() {
			return new HostWarnMsg(this);
		}
	}
}
