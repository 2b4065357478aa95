package com.dalveren.bke.lib.react;

import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;

/** The bank's React Native settings that the native pages read: the path of an RN page. */
public final class ReactSDKEnvironment {
    private static final ReactSDKEnvironment INSTANCE = new ReactSDKEnvironment();

    /** Paths of the bank's RN pages. */
    public interface IReactInterface {
        /** The full router path of the RN page of the name (e.g. "ME-PROFILE"). */
        String getWholePagePath(String pageName);
    }

    private final IReactInterface reactInterface = pageName -> ReactPathManager.getInstance().getRnPagePath(pageName);

    private ReactSDKEnvironment() {
    }

    public static ReactSDKEnvironment get() {
        return INSTANCE;
    }

    public IReactInterface getReactInterface() {
        return reactInterface;
    }
}
