/*
 * Holds one string under tag 1 as a Wire protobuf message that cannot change once built, with a
 * chaining Builder whose build() copies msg. Unlike the ban message, it has no flag field. equals
 * and hashCode use msg only.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserUnBanMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * This default is not applied, so msg stays null unless it was set.
    */
   public static final String DEFAULT_MSG = "";
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String msg;

   public UserUnBanMsg(String msg) {
      this.msg = msg;
   }

   private UserUnBanMsg(UserUnBanMsg.Builder builder) {
      this(builder.msg);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserUnBanMsg)) {
         return false;
      } else {
         UserUnBanMsg o = (UserUnBanMsg)other;
         return this.equals(this.msg, o.msg);
      }
   }

   /**
    * Stores msg's string hash, or 0 for null, in the inherited cache. A 0 result leaves the cache
    * looking empty, so it is recomputed on every call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.msg != null ? this.msg.hashCode() : 0;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<UserUnBanMsg> {
      public String msg;

      public Builder() {
      }

      /**
       * A null message leaves msg null.
       */
      public Builder(UserUnBanMsg message) {
         super(message);
         if (message != null) {
            this.msg = message.msg;
         }
      }

      public UserUnBanMsg.Builder msg(String msg) {
         this.msg = msg;
         return this;
      }

      public UserUnBanMsg build() {
         return new UserUnBanMsg(this);
      }
   }
}
