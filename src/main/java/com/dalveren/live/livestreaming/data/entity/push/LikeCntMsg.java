/*
 * Carries a like count as an unsigned 64-bit field in a Wire message, built through the nested
 * Builder and compared null-safely by that field.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;

public final class LikeCntMsg extends Message {
	private static final long serialVersionUID = 0L;

	// 喜欢数
	public static final Long DEFAULT_LIKE_CNT = 0L;
	@ProtoField(
		tag = 1,
		type = UINT64
	)
	public final Long like_cnt;

	public LikeCntMsg(Long like_cnt) {
		this.like_cnt = like_cnt;
	}

	private LikeCntMsg(Builder builder) {
		this(builder.like_cnt);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof LikeCntMsg)) return false;
		LikeCntMsg o_ = (LikeCntMsg) o;
		return equals(like_cnt, o_.like_cnt);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A Long hash folds the high 32 bits into the low ones, so 5 gives 5 and 2^32 gives 1;
			// the result is cached in the inherited field unless it is 0.
			result = like_cnt != null ? like_cnt.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LikeCntMsg> {

		public Long like_cnt;

		public Builder() {
		}

		public Builder(LikeCntMsg message) {
			super(message);
			if (message == null) return;
			this.like_cnt = message.like_cnt;
		}

		/**
		 * 喜欢数
		 */
		public Builder like_cnt(Long like_cnt) {
			// Only sets the field and returns this builder, so calls can be chained before
			// build().
			this.like_cnt = like_cnt;
			return this;
		}

		@Override public LikeCntMsg build() {
			return new LikeCntMsg(this);
		}
	}
}
