/*
 * Carries one string field under tag 1 as a Wire protobuf message whose value is fixed once
 * created. The chaining Builder gathers the value and build() copies it into a new instance.
 * equals and hashCode both rest solely on content.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserJoinMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * The constructor leaves content null when it was not set, and never substitutes this default.
    */
   public static final String DEFAULT_CONTENT = "";
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String content;

   public UserJoinMsg(String content) {
      this.content = content;
   }

   private UserJoinMsg(UserJoinMsg.Builder builder) {
      this(builder.content);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserJoinMsg)) {
         return false;
      } else {
         UserJoinMsg o = (UserJoinMsg)other;
         return this.equals(this.content, o.content);
      }
   }

   /**
    * Reuses the cached value unless it is 0. Otherwise it stores content's string hash, or 0 when
    * content is null, so a 0 hash is recomputed on each call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.content != null ? this.content.hashCode() : 0;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<UserJoinMsg> {
      public String content;

      public Builder() {
      }

      /**
       * Accepts null and then leaves content null.
       */
      public Builder(UserJoinMsg message) {
         super(message);
         if (message != null) {
            this.content = message.content;
         }
      }

      public UserJoinMsg.Builder content(String content) {
         this.content = content;
         return this;
      }

      public UserJoinMsg build() {
         return new UserJoinMsg(this);
      }
   }
}
