package com.dalveren.base.web;

import android.app.Activity;

import com.dalveren.web.sdk.bridge.internal.WebBridgePackage;

import java.util.List;

/** A provider whose web bridge packages are registered for each web page's activity. */
public interface WebBridgePackageProvider {
    List<WebBridgePackage> provideWebBridgePackages(Activity activity);
}
