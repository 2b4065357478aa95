package com.dalveren.shpssdkbank.network.data;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The fields and files of a form body, in the order added. */
public class FormData {
    private final Map<FormKey, String> fields = new LinkedHashMap<>();
    private final Map<FormKey, File> files = new LinkedHashMap<>();

    public FormData addField(String key, String value) {
        fields.put(new FormKey(key), value);
        return this;
    }

    public FormData addFile(String key, File file) {
        files.put(new FormKey(key), file);
        return this;
    }

    public Map<FormKey, String> getFields() {
        return fields;
    }

    public Map<FormKey, File> getFiles() {
        return files;
    }

    /** A field name; a form may carry the same name more than once, so keys compare by identity. */
    public static final class FormKey {
        private final String key;

        public FormKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
