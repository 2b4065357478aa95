/*
 * Starts a barcode scan for a web page and returns the scanned text later. onBridgeCalled only
 * launches the scan through the object created by BaseUIFactory and sends nothing itself. The
 * response is sent from onActivityResult when a result with request code 1002 arrives, as a JSON
 * object with a "scannedText" field. Results with other request codes are ignored.
 */
package com.dalveren.app.bridges.web.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIDepends;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIFactory;
import com.dalveren.app.infra.utils.ext.ContextActivityUtils;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;

import org.jetbrains.annotations.NotNull;

public final class ScanBarcodeBridge extends  WebBridgeModule<Object, JsonObject> {

    @Override
    public void onActivityResult(@NotNull Activity activity, int requestCode, int resultCode, Intent intent) {
        // Result of the barcode scanner started in onBridgeCalled
        if(requestCode == 1002) {
            JsonObject result = new JsonObject();
            // The text is taken only when resultCode is -1 (Activity.RESULT_OK) and an intent
            // exists. A cancelled or empty result still sends a response, with scannedText as JSON
            // null.
            result.addProperty("scannedText", resultCode == -1 && intent != null ? intent.getStringExtra("result") : null);
            sendResponse(result);
    }

    }

    @Override
    public void onBridgeCalled(Object obj) {
        BaseUIFactory baseUIFactory;
        Activity activity = ContextActivityUtils.getActivity(getContext());
        // Without an activity the scanner is not started, and the web caller gets no response.
        if(activity == null) {
            return;
        }
        BaseUIDepends baseUIDepends = ServiceRouter.INSTANCE.get(BaseUIDepends.class);
        {
            if(baseUIDepends == null) {
                throw new IllegalArgumentException("IBaseUIDepends is not registered");
            }
            baseUIFactory = (BaseUIFactory) baseUIDepends.getBaseUIFactory().invoke();
        }
        // No response is sent here; the web side waits until onActivityResult delivers it.
        baseUIFactory.create(activity).scanBarcode();
    }

    @Override
    @NotNull
    public String getModuleName() {
        return "scanBarcode";
    }

    public ScanBarcodeBridge(@NotNull Context context) {
        super(context, Object.class, JsonObject.class);
    }
}
