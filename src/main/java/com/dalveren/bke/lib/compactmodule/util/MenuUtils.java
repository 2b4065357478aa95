/*
 * Opens a help-center page, falling back to a fixed default URL when none is given. It chooses
 * between the SDK navigator and LiteRouter depending on whether AppProxy has a main activity.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.sdk.SdkManager;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;

public class MenuUtils {

    private static final String TAG = "MenuUtils";
    public static final String URL_WWW_SEABANK_PH = "https://www.portal.example/";

    /**
     * An empty or null url is replaced by getDefaultUrl. With no main activity registered,
     * navigation goes through the SdkManager navigator; otherwise the URL is pushed through
     * LiteRouter on the given activity.
     */
    public static void jumpToHelpCenter(Activity activity, String url){
        if (TextUtils.isEmpty(url))
            url = getDefaultUrl();

        AdapterCore.getLogHandler().d("~~alex~~ ", "jumpToHelpCenter " + url);
        //不在sdk
        if (AppProxy.getInstance().getMainActivity() == null){
            AdapterCore.getLogHandler().d("MenuUtils", "not in sdk, jumpToHelpCenter " + url);
            SdkManager.getInstance().getNavigator().navigate(activity, NavigationPath.fromUrl(url), null);
        } else {
            LiteRouter.get().build(url).push(activity);
        }
    }

    public static String getDefaultUrl(){
        return "https://www.portal.example/help-center";
    }
}
