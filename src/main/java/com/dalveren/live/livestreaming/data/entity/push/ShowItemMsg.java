/*
 * Wraps one tagged string field as a Wire protobuf message that never changes once made, built
 * either directly or through the chaining Builder. equals and hashCode both depend only on item,
 * so two messages holding equal strings compare equal.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShowItemMsg extends Message {
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_ITEM = "";
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String item;

   public ShowItemMsg(String item) {
      this.item = item;
   }

   private ShowItemMsg(ShowItemMsg.Builder builder) {
      this(builder.item);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ShowItemMsg)) {
         return false;
      } else {
         ShowItemMsg o = (ShowItemMsg)other;
         return this.equals(this.item, o.item);
      }
   }

   /**
    * Caches the string's hash in the inherited hashCode field. A null item hashes to 0, and so
    * does any string whose hash is 0, so either case is recomputed on every call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.item != null ? this.item.hashCode() : 0;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ShowItemMsg> {
      public String item;

      public Builder() {
      }

      /**
       * Given null, item stays null instead of throwing.
       */
      public Builder(ShowItemMsg message) {
         super(message);
         if (message != null) {
            this.item = message.item;
         }
      }

      public ShowItemMsg.Builder item(String item) {
         this.item = item;
         return this;
      }

      public ShowItemMsg build() {
         return new ShowItemMsg(this);
      }
   }
}
