package com.dalveren.bke.biz.base.security;

import java.util.Objects;

/** A user's RSA signing key pair (Base64 keys) and when it was made. */
public class SignKeyPairWrapper {
    private String publicKey;
    private String privateKey;
    private long timeStamp;

    public SignKeyPairWrapper(String publicKey, String privateKey, long timeStamp) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.timeStamp = timeStamp;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SignKeyPairWrapper)) {
            return false;
        }
        SignKeyPairWrapper other = (SignKeyPairWrapper) o;
        return timeStamp == other.timeStamp && Objects.equals(publicKey, other.publicKey)
                && Objects.equals(privateKey, other.privateKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(publicKey, privateKey, timeStamp);
    }
}
