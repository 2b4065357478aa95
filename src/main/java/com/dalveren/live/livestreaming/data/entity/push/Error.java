/*
 * Carries an error code as an unsigned 32-bit field and an error text as a string field, built
 * through the nested Builder and compared field by field. Inside this package the simple name
 * Error names this class, so java.lang.Error has to be written out in full here.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class Error extends Message {
	private static final long serialVersionUID = 0L;

	// 错误码
	public static final Integer DEFAULT_CODE = 0;
	@ProtoField(
		tag = 1,
		type = UINT32
	)
	public final Integer code;
	// 错误信息
	public static final String DEFAULT_MSG = "";
	@ProtoField(
		tag = 2,
		type = STRING
	)
	public final String msg;

	public Error(Integer code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	/**
	 * The delegating this(...) call must come first, so the builder reaches the Wire base class
	 * only after both fields are set.
	 */
	private Error(Builder builder) {
		this(builder.code, builder.msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Error)) return false;
		Error o_ = (Error) o;
		return equals(code, o_.code)
				 && equals(msg, o_.msg);
	}

	@Override
	public int hashCode() {
		// With code 0 and a null msg the hash is 0 * 37 + 0 = 0, which reads as not cached, so
		// that case is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = code != null ? code.hashCode() : 0;
			result = result * 37 + (msg != null ? msg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Error> {

		public Integer code;
		public String msg;

		public Builder() {
		}

		public Builder(Error message) {
			super(message);
			if (message == null) return;
			this.code = message.code;
			this.msg = message.msg;
		}

		/**
		 * 错误码
		 */
		public Builder code(Integer code) {
			this.code = code;
			return this;
		}

		/**
		 * 错误信息
		 */
		public Builder msg(String msg) {
			this.msg = msg;
			return this;
		}

		@Override public Error build() {
			return new Error(this);
		}
	}
}
