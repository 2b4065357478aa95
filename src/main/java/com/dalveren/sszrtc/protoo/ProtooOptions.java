package com.dalveren.sszrtc.protoo;

/** Options of the signalling (protoo) connection: strict checks and the server key's check. */
public class ProtooOptions {
    /** Says whether the server's public key is accepted. */
    public interface PublicKeyCallback {
        boolean onPublicKey(byte[] publicKeyEncoded);
    }

    public final boolean strict;
    public final PublicKeyCallback publicKeyCallback;

    ProtooOptions(Builder builder) {
        strict = builder.strict;
        publicKeyCallback = builder.publicKeyCallback;
    }

    public static class Builder {
        public boolean strict = true;
        private PublicKeyCallback publicKeyCallback;

        public Builder setPublicKeyCallback(PublicKeyCallback callback) {
            publicKeyCallback = callback;
            return this;
        }

        public ProtooOptions build() {
            return new ProtooOptions(this);
        }
    }
}
