package com.ixbevo.basesdk.api.livenesscheck;

import android.content.Context;

/** Makes the view that runs a liveness (face) check. */
public interface LivenessCheckService {
    LivenessCheckView createView(Context context);
}
