package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.annotation.InstantModuleComponent;
import com.dalveren.leego.js.core.engine.binding.DREMap;

/**
 * A native module that DRE JS calls by name. Its name is the value of its
 * {@link InstantModuleComponent}; JS calls its public methods by their names.
 */
public abstract class InstantModule {
    private final InstantModuleContext instantModuleContext;

    protected InstantModule(InstantModuleContext instantModuleContext) {
        this.instantModuleContext = instantModuleContext;
    }

    public InstantModuleContext getInstantModuleContext() {
        return instantModuleContext;
    }

    public String getName() {
        return nameOf(getClass());
    }

    /** Values JS reads without a call; none unless a module has some. */
    public DREMap getConstants() {
        return null;
    }

    public void onDestroy() {
    }

    /** The name in the class's (or a superclass's) InstantModuleComponent, or null. */
    public static String nameOf(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            InstantModuleComponent component = c.getAnnotation(InstantModuleComponent.class);
            if (component != null) {
                return component.value();
            }
        }
        return null;
    }
}
