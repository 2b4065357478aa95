/*
 * Stand-in: q is a helper that a shrinker merged into the library package androidx.recyclerview.widget; no real
 * release of that library has it. The precompiled DRE templates call it: node building.
 */
package androidx.recyclerview.widget;

public final class q {

    private q() {
    }

    /** A new node from the factory holding two literal properties. */
    public static com.dalveren.leego.render.common.IPropertyCollection a(com.dalveren.leego.render.common.IPropertyCollectionFactory factory, int k1, Object v1, int k2, Object v2) {
        com.dalveren.leego.render.common.IPropertyCollection node = factory.create();
        node.put(k1, v1);
        node.put(k2, v2);
        return node;
    }

    /** Puts an expression on {@code node}, then adds {@code child} to {@code parent}. */
    public static void c(com.dalveren.leego.render.common.IPropertyCollection node, int key, java.util.function.Function<com.alibaba.fastjson.JSONObject, Object> expr, com.dalveren.leego.render.common.IPropertyCollection parent, com.dalveren.leego.render.common.IPropertyCollection child) {
        node.putExpr(key, expr);
        parent.getChildren().add(child);
    }
}
