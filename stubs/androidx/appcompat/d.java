/*
 * Stand-in: d is a helper that a shrinker merged into the library package androidx.appcompat; no real
 * release of that library has it. The precompiled DRE templates call it: node building and flag reads.
 */
package androidx.appcompat;

public final class d {

    private d() {
    }

    /** Puts an expression on {@code node}, then adds {@code child} to {@code parent}. */
    public static void e(com.dalveren.leego.render.common.IPropertyCollection node, int key, java.util.function.Function<com.alibaba.fastjson.JSONObject, Object> expr, com.dalveren.leego.render.common.IPropertyCollection parent, com.dalveren.leego.render.common.IPropertyCollection child) {
        node.putExpr(key, expr);
        parent.getChildren().add(child);
    }

    /** Whether the value at {@code path} is true in the expression language. */
    public static boolean h(Object root, String... path) {
        return com.dalveren.leego.render.common.ExpRT.isTrue(com.dalveren.leego.render.common.ExpRT.valueAt(root, path));
    }
}
