/*
 * Groups two protocol enums inside an otherwise empty Wire message: ProtoType gives the frame type
 * codes and ErrorCode the result codes, of which only SUCCESS (0) is defined.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;

public final class Constant extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Each request code is followed by its reply at code + 1, for example PUSH_REQ 0x7d0 (2000)
	 * and PUSH_RSP 0x7d1 (2001); heartbeat codes start at 1000, push and configuration at 2000,
	 * and Error sits at 3000.
	 */
	public enum ProtoType implements ProtoEnum {
		// heartbeat
		HB_REQ(0x3e8),
		HB_RSP(0x3e9),
		// push
		PUSH_REQ(0x7d0),
		PUSH_RSP(0x7d1),
		// configuration
		CONF_REQ(0x7d2),
		CONF_RSP(0x7d3),
		// server side error
		Error(0xbb8);

		private final int value;

		private ProtoType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum ErrorCode implements ProtoEnum {
		SUCCESS(0x0);

		private final int value;

		private ErrorCode(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
	}

	public Constant() {
		super();
	}

	private Constant(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof Constant);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<Constant> {

		public Builder() {
		}

		public Builder(Constant message) {
			super(message);
		}

		@Override public Constant build() {
			return new Constant(this);
		}
	}
}
