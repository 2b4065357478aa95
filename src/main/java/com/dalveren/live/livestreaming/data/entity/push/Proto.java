/*
 * Defines a base frame with a sequence number, an acknowledgement number, a type code and raw
 * content bytes, all optional protobuf fields handled by Wire. The type is a plain Integer, so a
 * Constant.ProtoType goes in through its getValue(), and the content is a ByteString that this
 * class does not interpret. A Builder collects the four values, build() goes through the private
 * constructor, and equals and hashCode cover all four fields.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

/**
 * 基础数据结构
 */
public final class Proto extends Message {
	private static final long serialVersionUID = 0L;

	// 序列号
	public static final Long DEFAULT_SEQ = 0L;
	@ProtoField(
		tag = 1,
		type = UINT64
	)
	public final Long seq;
	// 确认号
	public static final Long DEFAULT_ACK = 0L;
	@ProtoField(
		tag = 2,
		type = UINT64
	)
	public final Long ack;
	// 类型，具体参考Constant.ProtoType
	public static final Integer DEFAULT_TYPE = 0;
	@ProtoField(
		tag = 3,
		type = UINT32
	)
	public final Integer type;
	// 内容
	public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
	@ProtoField(
		tag = 4,
		type = BYTES
	)
	public final ByteString content;

	/**
	 * All four values are stored as given, nulls included; DEFAULT_CONTENT is ByteString.EMPTY but
	 * is not applied here.
	 */
	public Proto(Long seq, Long ack, Integer type, ByteString content) {
		this.seq = seq;
		this.ack = ack;
		this.type = type;
		this.content = content;
	}

	private Proto(Builder builder) {
		this(builder.seq, builder.ack, builder.type, builder.content);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Proto)) return false;
		Proto o_ = (Proto) o;
		return equals(seq, o_.seq)
				 && equals(ack, o_.ack)
				 && equals(type, o_.type)
				 && equals(content, o_.content);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each field is folded in with a factor of 37 in declaration order; seq 1 with the
			// other three null gives 1 * 37 * 37 * 37 = 50653.
			result = seq != null ? seq.hashCode() : 0;
			result = result * 37 + (ack != null ? ack.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (content != null ? content.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Proto> {

		public Long seq;
		public Long ack;
		public Integer type;
		public ByteString content;

		public Builder() {
		}

		/**
		 * Copies all four fields from an existing frame; with a null frame they stay null.
		 */
		public Builder(Proto message) {
			super(message);
			if (message == null) return;
			this.seq = message.seq;
			this.ack = message.ack;
			this.type = message.type;
			this.content = message.content;
		}

		/**
		 * 序列号
		 */
		public Builder seq(Long seq) {
			this.seq = seq;
			return this;
		}

		/**
		 * 确认号
		 */
		public Builder ack(Long ack) {
			this.ack = ack;
			return this;
		}

		/**
		 * 类型，具体参考Constant.ProtoType
		 */
		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		/**
		 * 内容
		 */
		public Builder content(ByteString content) {
			this.content = content;
			return this;
		}

		@Override public Proto build() {
			return new Proto(this);
		}
	}
}
