package com.dalveren.shpssdkbank.util;

/**
 * Stand-in for the SDK's second string decoder (the vendor id providers keep their names and
 * service actions encoded with it). It decodes nothing: decode returns the encoded text as given,
 * so no vendor name matches and no vendor service is bound.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String encoded, String key) {
        return encoded;
    }
}
