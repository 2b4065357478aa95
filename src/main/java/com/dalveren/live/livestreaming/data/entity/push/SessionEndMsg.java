/*
 * Holds the five values of a protobuf message that reports the end of a session, which the Wire
 * runtime reads and writes through the tag and wire type on each field annotation. Instances never
 * change once made: they come from the public constructor or from Builder, whose setters chain and
 * whose build() copies the builder's current values into a new message. equals and hashCode use
 * the same five fields, so two messages with equal values behave as one key in hashed collections.
 */
package com.dalveren.live.livestreaming.data.entity.push;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class SessionEndMsg extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * These are the proto defaults, but neither constructor substitutes them: an unset field stays
    * null, and a reader that wants the default must apply it itself.
    */
   public static final Boolean DEFAULT_IS_END = false;
   public static final Long DEFAULT_LIKE_CNT = 0L;
   public static final Long DEFAULT_TOTAL_VIEWS = 0L;
   public static final Long DEFAULT_DURATION = 0L;
   public static final Integer DEFAULT_STATUS = 0;
   @ProtoField(
      tag = 1,
      type = Datatype.BOOL
   )
   public final Boolean is_end;
   /**
    * A UINT64 value is held in a signed Long, so numbers above Long.MAX_VALUE read as negative
    * here.
    */
   @ProtoField(
      tag = 2,
      type = Datatype.UINT64
   )
   public final Long like_cnt;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long total_views;
   @ProtoField(
      tag = 4,
      type = Datatype.UINT64
   )
   public final Long duration;
   /**
    * This is a plain Integer, not the Status enum: 0 and 1 match NORMAL and TERMINATE through
    * getValue, DEFAULT_STATUS 0 matches NORMAL, and no other number is rejected.
    */
   @ProtoField(
      tag = 5,
      type = Datatype.UINT32
   )
   public final Integer status;

   public SessionEndMsg(Boolean is_end, Long like_cnt, Long total_views, Long duration, Integer status) {
      this.is_end = is_end;
      this.like_cnt = like_cnt;
      this.total_views = total_views;
      this.duration = duration;
      this.status = status;
   }

   /**
    * Only build() reaches this constructor, and the field references are copied once, so changing
    * the builder afterwards leaves the message as it was.
    */
   private SessionEndMsg(SessionEndMsg.Builder builder) {
      this(builder.is_end, builder.like_cnt, builder.total_views, builder.duration, builder.status);
      this.setBuilder(builder);
   }

   /**
    * Only the five declared fields are compared, in tag order, and && stops at the first mismatch.
    */
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof SessionEndMsg)) {
         return false;
      } else {
         SessionEndMsg o = (SessionEndMsg)other;
         return this.equals(this.is_end, o.is_end) && this.equals(this.like_cnt, o.like_cnt) && this.equals(this.total_views, o.total_views) && this.equals(this.duration, o.duration) && this.equals(this.status, o.status);
      }
   }

   /**
    * The hash is computed lazily and cached in the inherited hashCode field, where 0 means not yet
    * computed, so a hash that really is 0 is recomputed on every call. A null field adds 0, and
    * each step multiplies by 37. With only like_cnt = 1 set, the steps give 0, then 37, 1369,
    * 50653, and adding 0 for status leaves 50653.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         int fieldHash = this.is_end != null ? this.is_end.hashCode() : 0;
         result = fieldHash * 37;
         fieldHash = this.like_cnt != null ? this.like_cnt.hashCode() : 0;
         result = (result + fieldHash) * 37;
         fieldHash = this.total_views != null ? this.total_views.hashCode() : 0;
         result = (result + fieldHash) * 37;
         fieldHash = this.duration != null ? this.duration.hashCode() : 0;
         result = (result + fieldHash) * 37;
         fieldHash = this.status != null ? this.status.hashCode() : 0;
         result = result + fieldHash;
         this.hashCode = result;
      }

      return result;
   }

   public static enum Status implements ProtoEnum {
      NORMAL(0),
      TERMINATE(1);

      private final int value;

      private Status(int value) {
         this.value = value;
      }

      public int getValue() {
         return this.value;
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<SessionEndMsg> {
      public Boolean is_end;
      public Long like_cnt;
      public Long total_views;
      public Long duration;
      public Integer status;

      public Builder() {
      }

      /**
       * Passing null leaves every field null, the same as the no-argument constructor.
       */
      public Builder(SessionEndMsg message) {
         super(message);
         if (message != null) {
            this.is_end = message.is_end;
            this.like_cnt = message.like_cnt;
            this.total_views = message.total_views;
            this.duration = message.duration;
            this.status = message.status;
         }
      }

      public SessionEndMsg.Builder is_end(Boolean is_end) {
         this.is_end = is_end;
         return this;
      }

      public SessionEndMsg.Builder like_cnt(Long like_cnt) {
         this.like_cnt = like_cnt;
         return this;
      }

      public SessionEndMsg.Builder total_views(Long total_views) {
         this.total_views = total_views;
         return this;
      }

      public SessionEndMsg.Builder duration(Long duration) {
         this.duration = duration;
         return this;
      }

      public SessionEndMsg.Builder status(Integer status) {
         this.status = status;
         return this;
      }

      public SessionEndMsg build() {
         return new SessionEndMsg(this);
      }
   }
}
