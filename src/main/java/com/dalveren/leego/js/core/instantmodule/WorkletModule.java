package com.dalveren.leego.js.core.instantmodule;

/** An instant module that runs on the engine's worklet; it reports through the callback. */
public abstract class WorkletModule extends InstantModule {
    protected WorkletModule(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    /** Told of each worklet module call's outcome. */
    public interface WorkletModuleCallBack {
        void onCall(String moduleName, String methodName);
    }
}
