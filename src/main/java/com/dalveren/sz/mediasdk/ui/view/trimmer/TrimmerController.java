package com.dalveren.sz.mediasdk.ui.view.trimmer;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;

/** The trimmer page's answers to the page that opened it. */
public final class TrimmerController {
    private TrimmerController() {
    }

    public interface TrimCallback {
        void callBackOnCreate(FragmentActivity activity);

        /** source is what was trimmed; true when the callback handled the result. */
        boolean callBackFinish(FragmentActivity activity, SSZTrimmerEntity entity, Object source);
    }
}
