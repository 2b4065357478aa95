package com.ixbevo.basesdk.api.livenesscheck;

public interface ILivenessCheckResultCallback {
    void onResult(LivenessCheckOutput output);
}
