package com.dalveren.base.web;

import android.app.Activity;

import com.dalveren.web.sdk.bridge.internal.BridgePackage;

import java.util.List;

/** A provider whose web bridge packages are registered for each web page's activity. */
public interface WebBridgeProvider {
    List<BridgePackage> provideWebBridgePackages(Activity activity);
}
