package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;

/** The methods that DRE JS calls on the DREDialog instant module. */
public abstract class DREDialogSpec extends InstantModule {
    protected final InstantModuleContext coreContext;

    protected DREDialogSpec(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
        this.coreContext = instantModuleContext;
    }

    public abstract void showPopup(double pageId, String paramsString, DREPromise promise);
}
