/*
 * Holds the four values of a protobuf message about claiming a voucher: an unsigned 64-bit id, a
 * code string and two signed 32-bit codes under tags 1 to 4. The Wire runtime reads and writes
 * them through the field annotations. Instances never change once made; the chaining Builder
 * collects values, and build() copies them into a new message. equals and hashCode use the same
 * four fields in tag order.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherClaimMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * The constructors never substitute these defaults: any field not set stays null, and callers
    * that want 0 or "" must fall back to them.
    */
   public static final Long DEFAULT_PROMOTION_ID = 0L;
   public static final String DEFAULT_VOUCHER_CODE = "";
   public static final Integer DEFAULT_ERR_CODE = 0;
   public static final Integer DEFAULT_INVALID_MESSAGE_CODE = 0;
   /**
    * A UINT64 value kept in a signed Long, so ids above Long.MAX_VALUE would appear negative.
    */
   @ProtoField(
      tag = 1,
      type = Datatype.UINT64
   )
   public final Long promotion_id;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String voucher_code;
   /**
    * Unlike promotion_id, this and invalid_message_code are signed INT32, so negative values keep
    * their sign.
    */
   @ProtoField(
      tag = 3,
      type = Datatype.INT32
   )
   public final Integer err_code;
   @ProtoField(
      tag = 4,
      type = Datatype.INT32
   )
   public final Integer invalid_message_code;

   public VoucherClaimMsg(Long promotion_id, String voucher_code, Integer err_code, Integer invalid_message_code) {
      this.promotion_id = promotion_id;
      this.voucher_code = voucher_code;
      this.err_code = err_code;
      this.invalid_message_code = invalid_message_code;
   }

   /**
    * Field references are copied once here from the builder, so later setter calls on that builder
    * leave this message unchanged.
    */
   private VoucherClaimMsg(VoucherClaimMsg.Builder builder) {
      this(builder.promotion_id, builder.voucher_code, builder.err_code, builder.invalid_message_code);
      this.setBuilder(builder);
   }

   /**
    * Compares the four declared fields in tag order, and && stops at the first one that differs.
    */
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof VoucherClaimMsg)) {
         return false;
      } else {
         VoucherClaimMsg o = (VoucherClaimMsg)other;
         return this.equals(this.promotion_id, o.promotion_id) && this.equals(this.voucher_code, o.voucher_code) && this.equals(this.err_code, o.err_code) && this.equals(this.invalid_message_code, o.invalid_message_code);
      }
   }

   /**
    * A null field adds 0, and each step but the last multiplies by 37. With only err_code = 2 set,
    * the steps give 0, then 0, then (0+2)*37 = 74, and adding 0 for invalid_message_code gives 74.
    * The result is cached, and a 0 hash is recomputed on every call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         int fieldHash = this.promotion_id != null ? this.promotion_id.hashCode() : 0;
         result = fieldHash * 37;
         fieldHash = this.voucher_code != null ? this.voucher_code.hashCode() : 0;
         result = (result + fieldHash) * 37;
         fieldHash = this.err_code != null ? this.err_code.hashCode() : 0;
         result = (result + fieldHash) * 37;
         fieldHash = this.invalid_message_code != null ? this.invalid_message_code.hashCode() : 0;
         result = result + fieldHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<VoucherClaimMsg> {
      public Long promotion_id;
      public String voucher_code;
      public Integer err_code;
      public Integer invalid_message_code;

      public Builder() {
      }

      /**
       * With null, all four fields stay null, as with the no-argument constructor.
       */
      public Builder(VoucherClaimMsg message) {
         super(message);
         if (message != null) {
            this.promotion_id = message.promotion_id;
            this.voucher_code = message.voucher_code;
            this.err_code = message.err_code;
            this.invalid_message_code = message.invalid_message_code;
         }
      }

      public VoucherClaimMsg.Builder promotion_id(Long promotion_id) {
         this.promotion_id = promotion_id;
         return this;
      }

      public VoucherClaimMsg.Builder voucher_code(String voucher_code) {
         this.voucher_code = voucher_code;
         return this;
      }

      public VoucherClaimMsg.Builder err_code(Integer err_code) {
         this.err_code = err_code;
         return this;
      }

      public VoucherClaimMsg.Builder invalid_message_code(Integer invalid_message_code) {
         this.invalid_message_code = invalid_message_code;
         return this;
      }

      public VoucherClaimMsg build() {
         return new VoucherClaimMsg(this);
      }
   }
}
