/*
 * Dispatches a script-side method call, given by name, to a DRERecyclerView. Arguments are
 * unpacked by position from a DREArray, and the call is answered through a DREPromise. Most cases
 * run synchronously on the calling thread and resolve the promise with null afterwards.
 * getDataByKey is the one case that resolves with a value. getItemBound is the exception: it
 * resolves later on the UI thread. Each call runs inside a trace section named after the method.
 */
package com.dalveren.leego.render.v3;

import android.os.Trace;

import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch;
import com.dalveren.leego.js.core.engine.JSCallback;
import com.dalveren.leego.js.core.engine.binding.DREArray;
import com.dalveren.leego.js.core.engine.binding.DREMap;
import com.dalveren.leego.js.core.engine.binding.DREPromise;
import com.dalveren.leego.vaf.virtualview.Helper.ThreadUtils;

public class ViewInvokerHelper {

    public static void invoke(DRERecyclerView instance,
                              String methodName,
                              DREArray params,
                              DREPromise promise) {
        // The section name joins "ViewInvoke" and the method name with no separator. The section
        // is closed on both exit paths: the early return for getItemBound and the end of the
        // method.
        Trace.beginSection("ViewInvoke" + methodName);
        Object result = null;
        // methodName must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (methodName) {
            case "cleanTrackingRecords":
                instance.cleanTrackingRecords();
                result = null;
                break;

            // This case and reloadData never assign result, so it stays null as in the other
            // cases.
            case "batchUpdateData":
                instance.batchUpdateData(params.getString(0));
                break;
            case "setLayoutModelArray":
                instance.setLayoutModelArray(params.getString(0));
                result = null;
                break;
            case "setLoadMoreText":
                instance.setLoadMoreText(params.getString(0));
                result = null;
                break;
            case "showPullToRefreshView":
                instance.showPullToRefreshView();
                result = null;
                break;
            case "hidePullToRefreshView":
                instance.hidePullToRefreshView();
                result = null;
                break;
            // The lookup is posted to the UI thread, and the promise is resolved there. The early
            // return skips the shared resolve at the end, which would otherwise also resolve this
            // promise with null.
            case "getItemBound":
                ThreadUtils.runOnUiThread(() -> {
                    promise.resolve(instance.getItemBound(params.getString(0)));
                });
                Trace.endSection();
                return;
            case "reloadData":
                instance.reloadData();
                break;
            case "jumpToNextPagingCard":
                instance.jumpToNextPagingCard();
                result = null;
                break;
            case "jumpToPreviousPagingCard":
                instance.jumpToPreviousPagingCard();
                result = null;
                break;
            case "scrollToTop":
                instance.scrollToTop();
                result = null;
                break;
            case "setForbiddenAreaConfig":
                instance.setForbiddenAreaConfig(params.getString(0));
                result = null;
                break;
            case "stopPullToRefreshAnimation":
                instance.stopPullToRefreshAnimation();
                result = null;
                break;
            case "addMoreLayoutModelData":
                instance.addMoreLayoutModelData(params.getString(0));
                result = null;
                break;
            case "setScrollEnabled":
                instance.setScrollEnabled(params.getBoolean(0));
                result = null;
                break;
            case "scrollTo":
                // Index 0 must hold a DREMap and index 1 a JSCallback. Any other type throws
                // ClassCastException here.
                instance.scrollTo((DREMap) params.get(0), (JSCallback) params.get(1));
                result = null;
                break;
            case "registerPagingAction":
                instance.registerPagingAction((JSCallback) params.get(0));
                result = null;
                break;
            case "stopInfiniteScrollingAnimation":
                instance.stopInfiniteScrollingAnimation();
                result = null;
                break;
            case "registerInfiniteScrollingAction":
                // The second argument is read as an int, after a callback at index 0.
                instance.registerInfiniteScrollingAction((JSCallback) params.get(0), params.getInt(1));
                result = null;
                break;
            case "registerPullToRefreshAction":
                instance.registerPullToRefreshAction((JSCallback) params.get(0));
                result = null;
                break;
            case "removeInfiniteScrollingAction":
                instance.removeInfiniteScrollingAction();
                result = null;
                break;
            case "scrollToDisplayItem":
                instance.scrollToDisplayItem(params.getString(0));
                result = null;
                break;
            case "handleBeginDrag":
                instance.handleBeginDrag((JSCallback) params.get(0));
                result = null;
                break;
            case "updateDataByKey":
                instance.updateDataByKey(params.getString(0), params.getString(1));
                result = null;
                break;
            case "getDataByKey":
                // The only case whose promise receives a non-null value from this method.
                result = instance.getDataByKey(params.getString(0));
                break;
            case "insertOrReplaceData":
                // Two ints followed by a string, all read by position.
                instance.insertOrReplaceData(params.getInt(0), params.getInt(1), params.getString(2));
                result = null;
                break;
            case "insertDataAfterKey":
                instance.insertDataAfterKey(params.getString(0), params.getString(1));
                result = null;
                break;
            case "insertDataBeforeKey":
                instance.insertDataBeforeKey(params.getString(0), params.getString(1));
                result = null;
                break;
            case "removeDataByKey":
                instance.removeDataByKey(params.getString(0));
                result = null;
                break;
            case "presetVV":
                // Prefill is skipped while the "dre_close_node_prefill" toggle is on, but the
                // promise is still resolved with null.
                if (!DRERuntimeSwitch.INSTANCE.isLifeCycleToggleOn("dre_close_node_prefill")) {
                    instance.presetVV(params.getString(0), params.getInt(1));
                }
                result = null;
                break;
            case "removeDataByKeys":
                instance.removeDataByKeys(params.getString(0));
                result = null;
                break;
            // Unknown method names raise no error and resolve with null.
            default: {
            }
        }
        Trace.endSection();
        // Resolved on the calling thread after the section has ended.
        promise.resolve(result);
    }


}
