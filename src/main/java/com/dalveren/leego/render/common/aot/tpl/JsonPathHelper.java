package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;

/** Path reads of the precompiled templates: the value below the data root, or null where a step is missing. */
final class JsonPathHelper {

    private JsonPathHelper() {
    }

    static Object get(Object root, String... path) {
        return ExpRT.valueAt(root, path);
    }

    static Object getByPath(Object root, String... path) {
        return ExpRT.valueAt(root, path);
    }
}
