/*
 * Stand-in: a is a helper that a shrinker merged into the library package androidx.appcompat; no real
 * release of that library has it. The precompiled DRE templates call it: node building.
 */
package androidx.appcompat;

public final class a {

    private a() {
    }

    /** Adds {@code child} to {@code parent}, then makes a new node holding one literal. */
    public static com.dalveren.leego.render.common.IPropertyCollection c(com.dalveren.leego.render.common.IPropertyCollection parent, com.dalveren.leego.render.common.IPropertyCollection child, com.dalveren.leego.render.common.IPropertyCollectionFactory factory, int key, Object value) {
        parent.getChildren().add(child);
        com.dalveren.leego.render.common.IPropertyCollection node = factory.create();
        node.put(key, value);
        return node;
    }
}
