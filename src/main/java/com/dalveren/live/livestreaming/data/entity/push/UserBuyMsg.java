/*
 * Wraps a single string under tag 1 as a Wire protobuf message that cannot change once built, made
 * through the constructor or the chaining Builder. equals and hashCode depend only on content.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserBuyMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * The constructor does not apply this default, so an unset content stays null.
    */
   public static final String DEFAULT_CONTENT = "";
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String content;

   public UserBuyMsg(String content) {
      this.content = content;
   }

   private UserBuyMsg(UserBuyMsg.Builder builder) {
      this(builder.content);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserBuyMsg)) {
         return false;
      } else {
         UserBuyMsg o = (UserBuyMsg)other;
         return this.equals(this.content, o.content);
      }
   }

   /**
    * Caches content's string hash in the inherited hashCode field. A null content gives 0, and a 0
    * result is recomputed on every call because 0 marks the cache as empty.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.content != null ? this.content.hashCode() : 0;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<UserBuyMsg> {
      public String content;

      public Builder() {
      }

      /**
       * With null, content stays null.
       */
      public Builder(UserBuyMsg message) {
         super(message);
         if (message != null) {
            this.content = message.content;
         }
      }

      public UserBuyMsg.Builder content(String content) {
         this.content = content;
         return this;
      }

      public UserBuyMsg build() {
         return new UserBuyMsg(this);
      }
   }
}
