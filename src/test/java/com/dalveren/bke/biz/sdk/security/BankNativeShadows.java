package com.dalveren.bke.biz.sdk.security;

import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Arrays;

/**
 * Registers the bank plugin's and React Native's native-library stand-ins for the whole Robolectric run (listed in
 * META-INF/services/org.robolectric.internal.ShadowProvider).
 */
public class BankNativeShadows implements ShadowProvider {

    @Override
    public void reset(org.robolectric.internal.ClassTracker classTracker) {
    }

    @Override
    public String[] getProvidedPackageNames() {
        // a prefix of class names: only the native class itself is instrumented
        return new String[]{"com.dalveren.bke.biz.sdk.security.BkeBizSecurity", "com.facebook.soloader.SoLoader"};
    }

    @Override
    public Collection<java.util.Map.Entry<String, String>> getShadows() {
        return Arrays.asList(
                new AbstractMap.SimpleEntry<>("com.dalveren.bke.biz.sdk.security.BkeBizSecurity",
                        ShadowBkeBizSecurity.class.getName()),
                new AbstractMap.SimpleEntry<>("com.facebook.soloader.SoLoader", ShadowSoLoader.class.getName()));
    }
}
