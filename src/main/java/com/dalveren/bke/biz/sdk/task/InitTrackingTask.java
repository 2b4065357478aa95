/*
 * Creates a ShopeeTrackerSDK and initialises it with the app context and an OkHttpClient from the
 * net adapter, which is built with 30000 for each of its three timeout arguments.
 */
package com.dalveren.bke.biz.sdk.task;

import com.dalveren.bke.biz.sdk.tracker.ShopeeTrackerSDK;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import okhttp3.OkHttpClient;

public class InitTrackingTask {
    public void run() {
        ShopeeTrackerSDK shopeeTrackerSDK = new ShopeeTrackerSDK();
        OkHttpClient okHttpClient = AdapterCore.getNetAdapterHandler().adaptOkHttpClient(1, 30000, 30000, 30000);
        shopeeTrackerSDK.init(AppProxy.getInstance().getContext(), okHttpClient);
    }
}
