/*
 * Stand-in for com.huawei.hms.hmsscankit.OnResultCallback of Huawei's Scan Kit (not served on
 * Maven Central): what RemoteView calls with the codes it read.
 */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
