/*
 * Holds a client-to-server configuration request with two optional unsigned 64-bit fields, a
 * report interval and a client timeout, both in seconds, encoded by the Wire protobuf runtime. A
 * Builder collects the values, build() passes them through the private constructor, and equals and
 * hashCode compare and hash the two fields null-safely.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;

/**
 * 配置请求，client->svr
 */
public final class ConfReq extends Message {
	private static final long serialVersionUID = 0L;

	// 上报周期(秒)
	public static final Long DEFAULT_INTERVAL = 0L;
	@ProtoField(
		tag = 1,
		type = UINT64
	)
	public final Long interval;
	// 客户端超时时间(秒)
	public static final Long DEFAULT_TIMEOUT = 0L;
	@ProtoField(
		tag = 2,
		type = UINT64
	)
	public final Long timeout;

	/**
	 * Stores the values as given, so a field left unset stays null and DEFAULT_INTERVAL or
	 * DEFAULT_TIMEOUT are not put in here.
	 */
	public ConfReq(Long interval, Long timeout) {
		this.interval = interval;
		this.timeout = timeout;
	}

	private ConfReq(Builder builder) {
		this(builder.interval, builder.timeout);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ConfReq)) return false;
		ConfReq o_ = (ConfReq) o;
		return equals(interval, o_.interval)
				 && equals(timeout, o_.timeout);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed;
		// interval 5 and timeout 30 give 5 * 37 + 30 = 215.
		int result = hashCode;
		if (result == 0) {
			result = interval != null ? interval.hashCode() : 0;
			result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ConfReq> {

		public Long interval;
		public Long timeout;

		public Builder() {
		}

		public Builder(ConfReq message) {
			super(message);
			if (message == null) return;
			this.interval = message.interval;
			this.timeout = message.timeout;
		}

		/**
		 * 上报周期(秒)
		 */
		public Builder interval(Long interval) {
			this.interval = interval;
			return this;
		}

		/**
		 * 客户端超时时间(秒)
		 */
		public Builder timeout(Long timeout) {
			this.timeout = timeout;
			return this;
		}

		@Override public ConfReq build() {
			return new ConfReq(this);
		}
	}
}
