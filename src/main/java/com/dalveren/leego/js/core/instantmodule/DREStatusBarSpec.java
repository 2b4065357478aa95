package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;

/** The methods that DRE JS calls on the DREStatusBar instant module. */
public abstract class DREStatusBarSpec extends InstantModule {
    protected DREStatusBarSpec(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    public abstract void configureStatusBarHidden(double version, double hidden, DREPromise promise);

    public abstract void configureStatusBarStyle(double version, double lightStyle, DREPromise promise);
}
