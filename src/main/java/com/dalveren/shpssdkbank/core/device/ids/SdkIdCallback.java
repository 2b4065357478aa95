package com.dalveren.shpssdkbank.core.device.ids;

import com.dalveren.shpssdkbank.support.ServiceClient;

/**
 * Passes the value from ServiceClient on to SdkInfoTask.report, which fills flags 4262 and 4263.
 */
public final class SdkIdCallback implements ServiceClient.SuccessCallback {
    @Override
    public void onSuccess(String s) {
        SdkInfoTask.report(s);
    }
}
