package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/** The device that the user is on, sent to the TCP server (command 67): its ids, push token, app version and language. */
public final class SetUserInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String country;

    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString deviceid;

    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString pn_token;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String pn_target;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String machine_code;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer appversion;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String language;

    @ProtoField(tag = 9, type = Message.Datatype.MESSAGE)
    public final DeviceExt ext;

    public SetUserInfo(String requestid, String country, ByteString deviceid, ByteString pn_token, String pn_target, String machine_code, Integer appversion, String language, DeviceExt ext) {
        this.requestid = requestid;
        this.country = country;
        this.deviceid = deviceid;
        this.pn_token = pn_token;
        this.pn_target = pn_target;
        this.machine_code = machine_code;
        this.appversion = appversion;
        this.language = language;
        this.ext = ext;
    }

    private SetUserInfo(Builder builder) {
        this(builder.requestid, builder.country, builder.deviceid, builder.pn_token, builder.pn_target, builder.machine_code, builder.appversion, builder.language, builder.ext);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetUserInfo)) return false;
        SetUserInfo o = (SetUserInfo) other;
        return equals(requestid, o.requestid)
                && equals(country, o.country)
                && equals(deviceid, o.deviceid)
                && equals(pn_token, o.pn_token)
                && equals(pn_target, o.pn_target)
                && equals(machine_code, o.machine_code)
                && equals(appversion, o.appversion)
                && equals(language, o.language)
                && equals(ext, o.ext);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (deviceid != null ? deviceid.hashCode() : 0);
            result = result * 37 + (pn_token != null ? pn_token.hashCode() : 0);
            result = result * 37 + (pn_target != null ? pn_target.hashCode() : 0);
            result = result * 37 + (machine_code != null ? machine_code.hashCode() : 0);
            result = result * 37 + (appversion != null ? appversion.hashCode() : 0);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (ext != null ? ext.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetUserInfo> {
        public String requestid;
        public String country;
        public ByteString deviceid;
        public ByteString pn_token;
        public String pn_target;
        public String machine_code;
        public Integer appversion;
        public String language;
        public DeviceExt ext;

        public Builder() {
        }

        public Builder(SetUserInfo message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.country = message.country;
            this.deviceid = message.deviceid;
            this.pn_token = message.pn_token;
            this.pn_target = message.pn_target;
            this.machine_code = message.machine_code;
            this.appversion = message.appversion;
            this.language = message.language;
            this.ext = message.ext;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder deviceid(ByteString deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Builder pn_token(ByteString pn_token) {
            this.pn_token = pn_token;
            return this;
        }

        public Builder pn_target(String pn_target) {
            this.pn_target = pn_target;
            return this;
        }

        public Builder machine_code(String machine_code) {
            this.machine_code = machine_code;
            return this;
        }

        public Builder appversion(Integer appversion) {
            this.appversion = appversion;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder ext(DeviceExt ext) {
            this.ext = ext;
            return this;
        }

        @Override
        public SetUserInfo build() {
            return new SetUserInfo(this);
        }
    }
}
