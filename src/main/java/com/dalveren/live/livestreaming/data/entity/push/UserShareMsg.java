/*
 * Wraps a single string under tag 1 as a Wire protobuf message whose value is fixed once created.
 * It is built either by the constructor or by the chaining Builder, whose build() copies content.
 * equals and hashCode compare and hash content only.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserShareMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * The empty-string default is never applied here, so a missing content reads as null.
    */
   public static final String DEFAULT_CONTENT = "";
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String content;

   public UserShareMsg(String content) {
      this.content = content;
   }

   private UserShareMsg(UserShareMsg.Builder builder) {
      this(builder.content);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserShareMsg)) {
         return false;
      } else {
         UserShareMsg o = (UserShareMsg)other;
         return this.equals(this.content, o.content);
      }
   }

   /**
    * The hash is cached in the inherited field, with 0 meaning not computed. A null content, or a
    * string whose hash is 0, is therefore recomputed on every call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.content != null ? this.content.hashCode() : 0;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<UserShareMsg> {
      public String content;

      public Builder() {
      }

      /**
       * With null, content stays null.
       */
      public Builder(UserShareMsg message) {
         super(message);
         if (message != null) {
            this.content = message.content;
         }
      }

      public UserShareMsg.Builder content(String content) {
         this.content = content;
         return this;
      }

      public UserShareMsg build() {
         return new UserShareMsg(this);
      }
   }
}
