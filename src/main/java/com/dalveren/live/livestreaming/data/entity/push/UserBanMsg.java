/*
 * Holds a text message and a ban flag as a Wire protobuf message, tagged 1 and 2, whose values are
 * fixed once it is created. Build it through the constructor or through the chaining Builder,
 * whose build() copies both fields. equals and hashCode both use msg and is_ban together.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserBanMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * These defaults are not applied automatically, so null means the field was not set.
    */
   public static final String DEFAULT_MSG = "";
   public static final Boolean DEFAULT_IS_BAN = false;
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String msg;
   @ProtoField(
      tag = 2,
      type = Datatype.BOOL
   )
   public final Boolean is_ban;

   public UserBanMsg(String msg, Boolean is_ban) {
      this.msg = msg;
      this.is_ban = is_ban;
   }

   private UserBanMsg(UserBanMsg.Builder builder) {
      this(builder.msg, builder.is_ban);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserBanMsg)) {
         return false;
      } else {
         UserBanMsg o = (UserBanMsg)other;
         return this.equals(this.msg, o.msg) && this.equals(this.is_ban, o.is_ban);
      }
   }

   /**
    * The hash of msg is multiplied by 37, then is_ban's hash is added. For example, msg null with
    * is_ban true gives 0*37 + 1231 = 1231, and with is_ban false gives 1237. The hash is cached
    * and recomputed only while the cache still holds 0.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         int fieldHash = this.msg != null ? this.msg.hashCode() : 0;
         result = fieldHash * 37;
         fieldHash = this.is_ban != null ? this.is_ban.hashCode() : 0;
         result = result + fieldHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<UserBanMsg> {
      public String msg;
      public Boolean is_ban;

      public Builder() {
      }

      /**
       * Copies both fields. With null, both stay null and no exception is raised.
       */
      public Builder(UserBanMsg message) {
         super(message);
         if (message != null) {
            this.msg = message.msg;
            this.is_ban = message.is_ban;
         }
      }

      public UserBanMsg.Builder msg(String msg) {
         this.msg = msg;
         return this;
      }

      public UserBanMsg.Builder is_ban(Boolean is_ban) {
         this.is_ban = is_ban;
         return this;
      }

      public UserBanMsg build() {
         return new UserBanMsg(this);
      }
   }
}
