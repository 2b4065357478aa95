/*
 * Carries a voucher string plus two unsigned 64-bit numbers as a Wire protobuf message whose
 * values are fixed once it is built. Values enter through the public constructor or through the
 * chaining Builder, whose build() copies its fields. equals and hashCode agree on the same three
 * fields, compared and hashed in tag order.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShowVoucherMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * The constructors never apply these defaults, so a field that was never set reads as null, not
    * "" or 0.
    */
   public static final String DEFAULT_VOUCHER = "";
   public static final Long DEFAULT_TIMESTAMP = 0L;
   public static final Long DEFAULT_DURATION = 0L;
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String voucher;
   /**
    * The value is a UINT64 on the wire but is kept in a signed Long, so very large values show as
    * negative.
    */
   @ProtoField(
      tag = 2,
      type = Datatype.UINT64
   )
   public final Long timestamp;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long duration;

   public ShowVoucherMsg(String voucher, Long timestamp, Long duration) {
      this.voucher = voucher;
      this.timestamp = timestamp;
      this.duration = duration;
   }

   /**
    * The field values are taken once here, so setter calls on the builder after build() do not
    * reach the message.
    */
   private ShowVoucherMsg(ShowVoucherMsg.Builder builder) {
      this(builder.voucher, builder.timestamp, builder.duration);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ShowVoucherMsg)) {
         return false;
      } else {
         ShowVoucherMsg o = (ShowVoucherMsg)other;
         return this.equals(this.voucher, o.voucher) && this.equals(this.timestamp, o.timestamp) && this.equals(this.duration, o.duration);
      }
   }

   /**
    * A null field contributes 0, and every step but the last multiplies by 37. With voucher null,
    * timestamp 1 and duration 2, the steps give 0, then (0+1)*37 = 37, then 37+2 = 39. The result
    * is cached, so it is recomputed only while the cache still holds 0.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         int fieldHash = this.voucher != null ? this.voucher.hashCode() : 0;
         result = fieldHash * 37;
         fieldHash = this.timestamp != null ? this.timestamp.hashCode() : 0;
         result = (result + fieldHash) * 37;
         fieldHash = this.duration != null ? this.duration.hashCode() : 0;
         result = result + fieldHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ShowVoucherMsg> {
      public String voucher;
      public Long timestamp;
      public Long duration;

      public Builder() {
      }

      /**
       * A null message leaves all three fields null.
       */
      public Builder(ShowVoucherMsg message) {
         super(message);
         if (message != null) {
            this.voucher = message.voucher;
            this.timestamp = message.timestamp;
            this.duration = message.duration;
         }
      }

      public ShowVoucherMsg.Builder voucher(String voucher) {
         this.voucher = voucher;
         return this;
      }

      public ShowVoucherMsg.Builder timestamp(Long timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      public ShowVoucherMsg.Builder duration(Long duration) {
         this.duration = duration;
         return this;
      }

      public ShowVoucherMsg build() {
         return new ShowVoucherMsg(this);
      }
   }
}
