package com.dalveren.sz.mediasdk.ui.uti;

import android.content.Context;


/** The exports of the images added to a multi-image post. */
public class MediaProcessTask extends MediaProcessHelper {
    public MediaProcessTask(Context context, int processCount, String jobId, boolean showProgress) {
        super(context, processCount, jobId, showProgress);
    }
}
