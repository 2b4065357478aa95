/*
 * Holds a Wire protobuf response with two fields: a request id string at tag 1 and an int32 error
 * code at tag 2. The Builder collects the fields through chained setters, and build() passes the
 * Builder to the private constructor, which copies both fields and hands the Builder to the base
 * class. Equality compares both fields, and the hash is computed once and then cached.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseSetFlashSaleItem extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these defaults, so a field that is never set stays null.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    public ResponseSetFlashSaleItem(String requestid, Integer errcode) {
        this.requestid = requestid;
        this.errcode = errcode;
    }

    private ResponseSetFlashSaleItem(Builder builder) {
        this(builder.requestid, builder.errcode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ResponseSetFlashSaleItem)) return false;
        ResponseSetFlashSaleItem other = (ResponseSetFlashSaleItem) obj;
        return equals(requestid, other.requestid)
                && equals(errcode, other.errcode);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means it has not been computed
        // yet. A null requestid with errcode 0 gives 0*37+0 = 0, so that hash is recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseSetFlashSaleItem> {
        
        public String requestid;
        
        public Integer errcode;

        public Builder() {
            super();
        }

        public Builder(ResponseSetFlashSaleItem message) {
            super(message);
            // With a null message, the builder starts out with both fields null, as a new builder
            // does.
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        @Override
        public ResponseSetFlashSaleItem build() {
            return new ResponseSetFlashSaleItem(this);
        }
    }

}
