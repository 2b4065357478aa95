/*
 * Wraps a single string under tag 1 as a Wire protobuf message that cannot change once built. It
 * can be made directly or through the chaining Builder, whose build() copies content. Equality and
 * hashing depend on content alone.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserFollowMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * Not applied by either constructor, so content is null unless it was set.
    */
   public static final String DEFAULT_CONTENT = "";
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String content;

   public UserFollowMsg(String content) {
      this.content = content;
   }

   private UserFollowMsg(UserFollowMsg.Builder builder) {
      this(builder.content);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserFollowMsg)) {
         return false;
      } else {
         UserFollowMsg o = (UserFollowMsg)other;
         return this.equals(this.content, o.content);
      }
   }

   /**
    * The hash is content's string hash, stored in the inherited cache field. A null content, or
    * any string hashing to 0, is recomputed on every call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.content != null ? this.content.hashCode() : 0;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<UserFollowMsg> {
      public String content;

      public Builder() {
      }

      /**
       * A null message leaves content null instead of failing.
       */
      public Builder(UserFollowMsg message) {
         super(message);
         if (message != null) {
            this.content = message.content;
         }
      }

      public UserFollowMsg.Builder content(String content) {
         this.content = content;
         return this;
      }

      public UserFollowMsg build() {
         return new UserFollowMsg(this);
      }
   }
}
