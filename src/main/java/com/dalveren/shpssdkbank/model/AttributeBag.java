package com.dalveren.shpssdkbank.model;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.annotations.NameAlias;

import java.util.HashMap;

/**
 * <p>AttributeBag class.</p>
 */
public class AttributeBag {
    @NameAlias(primaryName = "T13")
    private final int capacity;
    @NameAlias(primaryName = "T14")
    private final HashMap<String, String> attributes = new HashMap<>();

    /**
     * <p>Constructor for AttributeBag.</p>
     *
     * @param capacity a int.
     */
    public AttributeBag(int capacity) {
        this.capacity = capacity;
    }

    /**
     * <p>Getter for the field <code>attributes</code>.</p>
     *
     * @return a {@link HashMap<String, String>} object.
     */
    public HashMap<String, String> getAttributes() {
        // This returns the live map rather than a copy, so changes made by callers alter this bag.
        return attributes;
    }

    /**
     * <p>putAttribute.</p>
     *
     * @param key   a {@link String} object.
     * @param value a {@link String} object.
     */
    public void putAttribute(String key, String value) {
        // Pairs with a null or empty key or value are dropped silently, so no stored value is
        // empty. A repeated key overwrites the older value.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        attributes.put(key, value);
    }
}
