package com.dalveren.bke.lib.processor.router.generated;

import android.app.Activity;

import com.dalveren.bke.lib.processor.router.api.annotation.Route;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The route table of the screens that carry @Route, in the form the annotation processor gives
 * it: the list of annotated screens, and each one's path read from its annotation.
 */
public final class RouteTable {

    /** The screens that carry @Route. */
    static final String[] PAGES = {
            "com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofActivity",
            "com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity",
            "com.dalveren.bke.biz.user.ui.CrossSellPendingActivity",
            "com.dalveren.bke.biz.user.ui.CrossSellProgressActivity",
            "com.dalveren.bke.biz.user.ui.CustomerServiceBeginActivity",
            "com.dalveren.bke.biz.user.ui.CustomerServiceCallActivity",
            "com.dalveren.bke.biz.user.ui.FacialUserInfoActivity",
            "com.dalveren.bke.biz.user.ui.FacialVerificationActivity",
            "com.dalveren.bke.biz.user.ui.LoginActivity",
            "com.dalveren.bke.biz.user.ui.OneTimePasswordActivity",
            "com.dalveren.bke.biz.user.ui.OneTimePinActivity",
            "com.dalveren.bke.biz.user.ui.PasswordActivity",
            "com.dalveren.bke.biz.user.ui.PdfActivity",
            "com.dalveren.bke.biz.user.ui.PhoneNumActivity",
            "com.dalveren.bke.biz.user.ui.RegisterActivity",
            "com.dalveren.bke.biz.user.ui.RiskDetectedActivity",
            "com.dalveren.bke.biz.user.ui.SetPinCodeActivity",
            "com.dalveren.bke.biz.user.ui.SetPwdActivity",
            "com.dalveren.bke.biz.user.ui.UpdatePwdActivity",
            "com.dalveren.bke.biz.user.ui.VerifyCodeActivity",
            "com.dalveren.bke.biz.user.ui.VerifyNikDobActivity",
            "com.dalveren.bke.biz.user.ui.VerifyPinCodeActivity",
    };

    private static volatile Map<String, Class<? extends Activity>> routes;

    private RouteTable() {
    }

    /** Path ("/user/login") to screen, in the order of PAGES; a screen not in the build is left out. */
    public static Map<String, Class<? extends Activity>> routes() {
        Map<String, Class<? extends Activity>> table = routes;
        if (table == null) {
            table = new LinkedHashMap<>();
            for (String name : PAGES) {
                Class<? extends Activity> page;
                try {
                    page = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException | ClassCastException | LinkageError e) {
                    continue;
                }
                Route route = page.getAnnotation(Route.class);
                if (route != null && !table.containsKey(route.path())) {
                    table.put(route.path(), page);
                }
            }
            routes = table = Collections.unmodifiableMap(table);
        }
        return table;
    }
}
