/*
 * Pairs a React host with an action sheet for a module built on ReactBaseModuleHelper. The class
 * only keeps both in public final fields set once by the constructor and adds no behaviour of its
 * own.
 */
package com.dalveren.addon.actionsheet.bridge.react;

import com.dalveren.addon.actionsheet.ActionSheet;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class ActionSheetReactBridge extends ReactBaseModuleHelper {

    public final IReactHost host;
    public final @NotNull ActionSheet actionSheet;

    public ActionSheetReactBridge(IReactHost host, @NotNull ActionSheet actionSheet) {
        this.host = host;
        this.actionSheet = actionSheet;
    }

}
