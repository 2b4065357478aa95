/*
 * An immutable protocol-buffer message with eleven string fields and one 32-bit integer field,
 * serialized by the Wire library using the tag numbers on each field. Instances are created
 * directly through the public constructor or through the nested Builder, whose build() copies the
 * builder's current values into a new message. Equality compares all twelve fields, and the hash
 * code is computed once from the same fields and then cached. Every field may be null; nothing
 * here checks or fills values.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestCheckCaptchaV2 extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_* constants are not applied by the constructors or the builder, so an unset
     * field stays null rather than taking these values.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_CAPTCHA = "";
    public static final String DEFAULT_EMAIL = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_PROVIDER = "";
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_DEVICE_FINGERPRINT = "";
    public static final String DEFAULT_CLIENT_IP = "";
    public static final String DEFAULT_SCENARIO = "";
    public static final Integer DEFAULT_PLATFORM = 0;

    /**
     * Tag numbers identify fields in the encoded bytes, so changing or reusing one breaks decoding
     * of data written with the old numbering.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String key;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String captcha;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String email;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String phone;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String country;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String provider;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String type;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String device_fingerprint;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String client_ip;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String scenario;

    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer platform;

    /**
     * Stores each argument as given, including nulls, with no validation or default substitution.
     */
    public RequestCheckCaptchaV2(String requestid, String key, String captcha, String email, String phone, String country, String provider, String type, String device_fingerprint, String client_ip, String scenario, Integer platform) {
        this.requestid = requestid;
        this.key = key;
        this.captcha = captcha;
        this.email = email;
        this.phone = phone;
        this.country = country;
        this.provider = provider;
        this.type = type;
        this.device_fingerprint = device_fingerprint;
        this.client_ip = client_ip;
        this.scenario = scenario;
        this.platform = platform;
    }

    /**
     * setBuilder runs after the field copy so the base Message can take builder-held state that
     * the field list does not carry.
     */
    private RequestCheckCaptchaV2(Builder builder) {
        this(builder.requestid, builder.key, builder.captcha, builder.email, builder.phone, builder.country, builder.provider, builder.type, builder.device_fingerprint, builder.client_ip, builder.scenario, builder.platform);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RequestCheckCaptchaV2)) return false;
        RequestCheckCaptchaV2 o = (RequestCheckCaptchaV2) obj;
        // Uses the null-safe equals helper inherited from Message, so two messages whose fields
        // are both null in the same places compare equal.
        return equals(requestid, o.requestid)
                && equals(key, o.key)
                && equals(captcha, o.captcha)
                && equals(email, o.email)
                && equals(phone, o.phone)
                && equals(country, o.country)
                && equals(provider, o.provider)
                && equals(type, o.type)
                && equals(device_fingerprint, o.device_fingerprint)
                && equals(client_ip, o.client_ip)
                && equals(scenario, o.scenario)
                && equals(platform, o.platform);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field doubles as a cache where 0 means not yet computed; a
        // message whose real hash is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in declaration order with multiplier 37, treating null as 0; for
            // example, with only platform = 1 set, every earlier step yields 0 and the result is 0
            // * 37 + 1 = 1.
            result = (requestid != null ? requestid.hashCode() : 0);
            result = result * 37 + (key != null ? key.hashCode() : 0);
            result = result * 37 + (captcha != null ? captcha.hashCode() : 0);
            result = result * 37 + (email != null ? email.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (provider != null ? provider.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (device_fingerprint != null ? device_fingerprint.hashCode() : 0);
            result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
            result = result * 37 + (scenario != null ? scenario.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            // Writing the cache without synchronization is harmless because every thread computes
            // the same value from the final fields.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a message; fields can be set directly or through the chained
     * setters, and one builder can produce several messages.
     */
    public static final class Builder extends Message.Builder<RequestCheckCaptchaV2> {

        public String requestid;
        public String key;
        public String captcha;
        public String email;
        public String phone;
        public String country;
        public String provider;
        public String type;
        public String device_fingerprint;
        public String client_ip;
        public String scenario;
        public Integer platform;

        public Builder() {
            super();
        }

        /**
         * Starts from a copy of an existing message's field values so a caller can change a few
         * fields and build a new message.
         */
        public Builder(RequestCheckCaptchaV2 message) {
            super(message);
            // With a null message the builder keeps all fields null, the same as the no-argument
            // constructor.
            if (message == null) return;
            requestid = message.requestid;
            key = message.key;
            captcha = message.captcha;
            email = message.email;
            phone = message.phone;
            country = message.country;
            provider = message.provider;
            type = message.type;
            device_fingerprint = message.device_fingerprint;
            client_ip = message.client_ip;
            scenario = message.scenario;
            platform = message.platform;
        }

        /**
         * Each setter assigns the value unchecked, null included, and returns the same builder so
         * calls can be chained.
         */
        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder captcha(String captcha) {
            this.captcha = captcha;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder device_fingerprint(String device_fingerprint) {
            this.device_fingerprint = device_fingerprint;
            return this;
        }

        public Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }

        public Builder scenario(String scenario) {
            this.scenario = scenario;
            return this;
        }

        /**
         * platform is the only non-string field; it is boxed so that null can mean unset.
         */
        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        @Override
        public RequestCheckCaptchaV2 build() {
            return new RequestCheckCaptchaV2(this);
        }
    }
}
