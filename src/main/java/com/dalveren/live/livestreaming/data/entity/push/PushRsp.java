/*
 * Represents the push reply as a Wire message with no fields; every instance equals every other
 * one and hashes to 0.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;

public final class PushRsp extends Message {
	private static final long serialVersionUID = 0L;

	public PushRsp() {
		super();
	}

	/**
	 * The builder holds no fields, so the only thing passed on is the builder itself, through
	 * setBuilder.
	 */
	private PushRsp(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof PushRsp);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<PushRsp> {

		public Builder() {
		}

		public Builder(PushRsp message) {
			super(message);
		}

		@Override public PushRsp build() {
			return new PushRsp(this);
		}
	}
}
