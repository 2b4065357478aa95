package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;

/** The methods that DRE JS calls on the CPActions instant module. */
public abstract class CPActionsSpec extends InstantModule {
    protected CPActionsSpec(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    public abstract void logout(DREPromise promise);
}
