/*
 * Maps property names to DRERecyclerView setters and getters for the script side. setProperty
 * parses the string value on the calling thread and ignores unknown names. getProperty reads the
 * property on the UI thread, resolves the promise with it, and rejects it for unknown names.
 */
package com.dalveren.leego.render.v3;

import android.os.Trace;

import com.dalveren.leego.js.core.engine.binding.DREPromise;
import com.dalveren.leego.js.core.util.HMGsonUtil;
import com.dalveren.leego.vaf.virtualview.Helper.ThreadUtils;

public class ViewPropertyHelper {
    public static void setProperty(DRERecyclerView instance, String propertyName, String propertyValue) {
        Trace.beginSection("setProperty" + propertyName);
        switch (propertyName) {
            case "enableTapToDismissKeyBoard":
                // parseBoolean gives true only for "true" in any letter case. Any other string,
                // including null, sets false.
                instance.setEnableTapToDismissKeyBoard(Boolean.parseBoolean(propertyValue));
                break;
            case "scrollToTopConfigs":
                // The value must be JSON for ScrollToTopConfigs, which HMGsonUtil parses into that
                // type.
                instance.setScrollToTopConfigs((ScrollToTopConfigs)HMGsonUtil.fromJson(propertyValue, ScrollToTopConfigs.class));
                break;
            default:
                break;
        }
        Trace.endSection();
    }

    public static void getProperty(DRERecyclerView instance, String propertyName, DREPromise promise) {
        ThreadUtils.runOnUiThread(() -> {
            Trace.beginSection("getProperty" + propertyName);
            Object result = null;
            switch (propertyName) {
                case "enableTapToDismissKeyBoard":
                    // The boolean is resolved as the string "true" or "false", not as a boolean.
                    result = "" + (instance.getEnableTapToDismissKeyBoard());
                    break;
                case "scrollToTopConfigs":
                    result = instance.getScrollToTopConfigs();
                    break;
                default:
                    // Rejects and returns at once so that resolve is not also called. The trace
                    // section is closed on this path too.
                    promise.reject(new Exception("propertyName not found " + propertyName));
                    Trace.endSection();
                    return;
            }
            promise.resolve(result);
            Trace.endSection();
        });
    }
}
