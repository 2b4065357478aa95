/*
 * Static copies of the default methods of IAddressProofActivity, each taking the implementor first
 * and returning what the interface default returns.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;

/**
 * 通过这个文件实现接口的默认方法
 */
public final class AddressProofDefaults {

    public static boolean needFinish(IAddressProofActivity iAddressProofActivity) {
        return true;
    }

    /**
     * Drops type and extraParams and calls the two-argument next, as the interface default does.
     */
    public static void next(IAddressProofActivity iAddressProofActivity,
                            AddressProofActivity activity, AddressProofResp addressProofResp,
                            String type, JsonObject extraParams) {
        iAddressProofActivity.next(activity, addressProofResp);
    }

    public static Intent adaptReqCode(IAddressProofActivity iAddressProofActivity, Intent intent, int requestCode) {
        return intent;
    }
}
