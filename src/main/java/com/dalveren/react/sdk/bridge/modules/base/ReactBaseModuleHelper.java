package com.dalveren.react.sdk.bridge.modules.base;

/**
 * State that a module keeps per host screen (see {@link ReactBaseModule#getHelper()}).
 */
public abstract class ReactBaseModuleHelper {
}
