package com.dalveren.leego.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;
import com.dalveren.leego.js.core.instantmodule.InstantModule;
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext;

import java.util.List;

/** The DRENotiRegister instant module: a page registers the notification codes and tasks it wants. */
public abstract class DRENotiRegister extends InstantModule {
    protected List<?> registeredNotiCodes;
    protected List<?> registeredTaskNames;

    protected DRENotiRegister(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    public List<?> getRegisteredNotiCodes() {
        return registeredNotiCodes;
    }

    public List<?> getRegisteredTaskNames() {
        return registeredTaskNames;
    }

    public abstract void registerNotiCodes(String args, DREPromise promise);

    public abstract void registerNotiTaskNames(String args, DREPromise promise);
}
