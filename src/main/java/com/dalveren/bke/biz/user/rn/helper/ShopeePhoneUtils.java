/*
 * Normalises a phone number from the linkage bundle, only for non-external builds.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

class ShopeePhoneUtils {
    private static final String TAG = "ShopeePhoneUtils";
    private static final String SHOPEE_TEST_PREFIX = "00";

    /**
     * 非外部发布版本中，如果登陆/注册的手机号是以00开头的，去掉00再加上cyCode
     */
    public static String filterTestPrefix(String phone){
        // Example in a non-external build: "00812345" becomes getCyCode() followed by "812345".
        // Null, empty and numbers without the leading "00" are returned unchanged, and so is every
        // number in an external release.
        if(!TextUtils.isEmpty(phone)){
            if(!AppProxy.getInstance().isExternalRelease() && phone.startsWith(SHOPEE_TEST_PREFIX)){
                phone = phone.substring(2);
                phone = AdapterCore.getAppEnvHandler().getCyCode() + phone;
            }
        }
        return  phone;
    }

    public ShopeePhoneUtils() {
    }
}
