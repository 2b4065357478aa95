/*
 * Represents the configuration reply as a Wire message with no fields, so every instance carries
 * the same content.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;

/**
 * 配置回复
 */
public final class ConfRsp extends Message {
	private static final long serialVersionUID = 0L;

	public ConfRsp() {
		super();
	}

	private ConfRsp(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		// With no fields to compare, any two ConfRsp instances are equal, which matches the
		// constant hash of 0.
		return (o instanceof ConfRsp);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<ConfRsp> {

		public Builder() {
		}

		public Builder(ConfRsp message) {
			super(message);
		}

		@Override public ConfRsp build() {
			return new ConfRsp(this);
		}
	}
}
