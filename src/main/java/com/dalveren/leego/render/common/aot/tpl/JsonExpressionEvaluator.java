package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;

/** Path reads of the precompiled templates: the value below the data root, or null where a step is missing. */
final class JsonExpressionEvaluator {

    private JsonExpressionEvaluator() {
    }

    static Object useFilterProperty(Object root, String... path) {
        return ExpRT.valueAt(root, path);
    }
}
