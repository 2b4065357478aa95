/*
 * Carries a product count as an unsigned 32-bit field; the MsgType comments pair it with
 * SESSION_ITEM_CNT. Instances come from the public constructor or the Builder and compare by that
 * one field.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class ItemCntMsg extends Message {
	private static final long serialVersionUID = 0L;

	// 商品数量
	public static final Integer DEFAULT_PRODUCT_CNT = 0;
	@ProtoField(
		tag = 1,
		type = UINT32
	)
	public final Integer product_cnt;

	/**
	 * The count is stored as given, so a Builder that never set product_cnt yields null rather
	 * than DEFAULT_PRODUCT_CNT.
	 */
	public ItemCntMsg(Integer product_cnt) {
		this.product_cnt = product_cnt;
	}

	private ItemCntMsg(Builder builder) {
		this(builder.product_cnt);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ItemCntMsg)) return false;
		ItemCntMsg o_ = (ItemCntMsg) o;
		return equals(product_cnt, o_.product_cnt);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// An Integer hashes to its own value, so a count of 12 hashes to 12, while a count of
			// 0 or null gives 0 and is recomputed each call.
			result = product_cnt != null ? product_cnt.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ItemCntMsg> {

		public Integer product_cnt;

		public Builder() {
		}

		public Builder(ItemCntMsg message) {
			super(message);
			if (message == null) return;
			this.product_cnt = message.product_cnt;
		}

		/**
		 * 商品数量
		 */
		public Builder product_cnt(Integer product_cnt) {
			this.product_cnt = product_cnt;
			return this;
		}

		@Override public ItemCntMsg build() {
			return new ItemCntMsg(this);
		}
	}
}
