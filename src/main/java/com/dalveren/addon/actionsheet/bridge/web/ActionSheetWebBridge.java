/*
 * Shows an action sheet when the web bridge is called with action-sheet params. Calls with null
 * params or no items are dropped without showing anything. Otherwise it takes the call's web
 * promise and hands it, with this module, to an ActionSheetWebCallback. At most one dialog is kept
 * open, and destroying the module dismisses it.
 */
package com.dalveren.addon.actionsheet.bridge.web;

import android.app.Dialog;
import android.content.Context;

import com.dalveren.addon.actionsheet.ActionSheet;
import com.dalveren.addon.actionsheet.proto.ActionSheetItem;
import com.dalveren.addon.actionsheet.proto.ActionSheetParams;
import com.dalveren.addon.actionsheet.proto.ActionSheetResult;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public final class ActionSheetWebBridge extends WebBridgeModule {

  public final @NotNull ActionSheet actionSheet;
  /**
   * The last dialog returned by actionSheet.show; it stays null until the first valid call.
   */
  public Dialog dialog;

  public ActionSheetWebBridge(@NotNull Context context, @NotNull ActionSheet actionSheet) {
    super(context, ActionSheetParams.class, ActionSheetResult.class);
    this.actionSheet = actionSheet;
  }

  @Override
  public void onBridgeCalled(Object data) {
    ActionSheetParams params = (ActionSheetParams) data;
    if (params == null) {
      return;
    }

    Collection<ActionSheetItem> items = params.getItems();
    if (items == null || items.isEmpty()) {
      return;
    }

    final WebPromise<ActionSheetResult> webPromise = getWebPromise();

    // Closing the previous sheet first keeps a second call from stacking two dialogs, since the
    // field is then overwritten.
    if (this.dialog != null) this.dialog.dismiss();

    this.dialog = actionSheet.show(getContext(), params, new ActionSheetWebCallback(webPromise, this));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (this.dialog != null) this.dialog.dismiss();
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "showActionSheet";
  }

}
