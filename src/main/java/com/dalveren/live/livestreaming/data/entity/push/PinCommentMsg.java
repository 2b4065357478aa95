/*
 * Carries a pin flag and a message text, encoded by Wire as a protobuf bool and string. Values
 * come in through the public constructor or the Builder, and equals and hashCode use both fields.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;

public final class PinCommentMsg extends Message {
	private static final long serialVersionUID = 0L;

	// 是否置顶
	public static final Boolean DEFAULT_IS_PIN = false;
	@ProtoField(
		tag = 1,
		type = BOOL
	)
	public final Boolean is_pin;
	// 消息
	public static final String DEFAULT_MSG = "";
	@ProtoField(
		tag = 2,
		type = STRING
	)
	public final String msg;

	public PinCommentMsg(Boolean is_pin, String msg) {
		this.is_pin = is_pin;
		this.msg = msg;
	}

	private PinCommentMsg(Builder builder) {
		this(builder.is_pin, builder.msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof PinCommentMsg)) return false;
		PinCommentMsg o_ = (PinCommentMsg) o;
		return equals(is_pin, o_.is_pin)
				 && equals(msg, o_.msg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Boolean hashes are 1231 for true and 1237 for false, so is_pin true with a null msg
			// gives 1231 * 37 = 45547, which is then cached in the inherited field.
			result = is_pin != null ? is_pin.hashCode() : 0;
			result = result * 37 + (msg != null ? msg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PinCommentMsg> {

		public Boolean is_pin;
		public String msg;

		public Builder() {
		}

		/**
		 * Copies both fields from an existing message so it can be changed and rebuilt; a null
		 * message leaves both fields null.
		 */
		public Builder(PinCommentMsg message) {
			super(message);
			if (message == null) return;
			this.is_pin = message.is_pin;
			this.msg = message.msg;
		}

		/**
		 * 是否置顶
		 */
		public Builder is_pin(Boolean is_pin) {
			this.is_pin = is_pin;
			return this;
		}

		/**
		 * 消息
		 */
		public Builder msg(String msg) {
			this.msg = msg;
			return this;
		}

		@Override public PinCommentMsg build() {
			return new PinCommentMsg(this);
		}
	}
}
