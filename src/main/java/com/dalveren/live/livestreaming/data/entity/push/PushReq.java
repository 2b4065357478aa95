/*
 * Holds a push request as a list of ByteString payloads in one repeated protobuf field. The
 * Builder rejects lists with null elements, the constructor keeps an immutable copy, and equals
 * and hashCode work on the whole list.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 推送请求信息
 */
public final class PushReq extends Message {
	private static final long serialVersionUID = 0L;

	// 消息内容
	public static final List<ByteString> DEFAULT_MSGS = Collections.emptyList();
	@ProtoField(
		label = REPEATED,
		tag = 1,
		type = BYTES
	)
	public final List<ByteString> msgs;

	public PushReq(List<ByteString> msgs) {
		// Storing a copy keeps the message unchanged if the caller later edits its list.
		this.msgs = immutableCopyOf(msgs);
	}

	private PushReq(Builder builder) {
		this(builder.msgs);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof PushReq)) return false;
		PushReq o_ = (PushReq) o;
		return equals(msgs, o_.msgs);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, not 0, so its value stays cached; an empty list also hashes
			// to 1 by the List hash rule.
			result = msgs != null ? msgs.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PushReq> {

		public List<ByteString> msgs;

		public Builder() {
		}

		public Builder(PushReq message) {
			super(message);
			if (message == null) return;
			// copyOf gives the builder its own list, so edits to it do not touch the source
			// message's immutable list.
			this.msgs = copyOf(message.msgs);
		}

		/**
		 * 消息内容
		 */
		public Builder msgs(List<ByteString> msgs) {
			this.msgs = checkForNulls(msgs);
			return this;
		}

		@Override public PushReq build() {
			return new PushReq(this);
		}
	}
}
