/*
 * Stand-in: s is a helper that a shrinker merged into the library package androidx.appcompat.view.menu; no real
 * release of that library has it. The precompiled DRE templates call it: node building.
 */
package androidx.appcompat.view.menu;

public final class s {

    private s() {
    }

    /** Puts a literal on {@code node}, then adds {@code child} to {@code parent}. */
    public static void e(com.dalveren.leego.render.common.IPropertyCollection node, int key, Object value, com.dalveren.leego.render.common.IPropertyCollection parent, com.dalveren.leego.render.common.IPropertyCollection child) {
        node.put(key, value);
        parent.getChildren().add(child);
    }
}
